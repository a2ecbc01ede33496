package com.facebook.imagepipeline.request;

/**
 * Postprocessor that can ask its runner to process the image again.
 */
public abstract class BaseRepeatedPostprocessor extends BasePostprocessor
    implements RepeatedPostprocessor {

  /**
   * Written and read only under the instance lock, so a runner set on one thread is seen by update
   * on another.
   */
  private RepeatedPostprocessorRunner OooO00o;

  @Override
  public synchronized void setCallback(RepeatedPostprocessorRunner callback) {
    this.OooO00o = callback;
  }

  private synchronized RepeatedPostprocessorRunner OooO0OO() {
    return OooO00o;
  }

  /**
   * Asks the current runner, if any, to update the image.
   */
  public void update() {
    // The runner is read once under the lock and called outside it, so a concurrent setCallback
    // cannot swap it between the null check and the call.
    final RepeatedPostprocessorRunner callback = OooO0OO();
    if (callback != null) {
      callback.update();
    }
  }
}
