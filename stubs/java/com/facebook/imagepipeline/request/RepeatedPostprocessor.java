// Stand-in for Fresco (com.facebook.imagepipeline): a postprocessor that its runner may run again.
package com.facebook.imagepipeline.request;

public interface RepeatedPostprocessor extends Postprocessor {
    void setCallback(RepeatedPostprocessorRunner runner);
}
