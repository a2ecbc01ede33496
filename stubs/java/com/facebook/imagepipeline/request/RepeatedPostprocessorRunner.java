// Stand-in for Fresco (com.facebook.imagepipeline): runs a repeated postprocessor again on update.
package com.facebook.imagepipeline.request;

public interface RepeatedPostprocessorRunner {
    void update();
}
