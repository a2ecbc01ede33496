package com.jd.ad.sdk.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * A Target is used to wait for a load to complete and receive the loaded resource or the
 * placeholders shown while loading.
 *
 * @param <R> The type of resource that this target will receive.
 */
public interface Target2<R> extends LifecycleListener {
  /**
   * Called with the loaded resource.
   *
   * @see #setRequest(Request)
   * @see #getRequest()
   *
   * @param resource The new resource that should be displayed or stored.
   * @param transition The transition for the resource (may be {@code null}).
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  /**
   * Called when a load is started.
   *
   * @param placeholder The placeholder {@link Drawable} to show (may be {@code null}).
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called when the resource load has failed.
   *
   * @see #onResourceReady(Object, Transition)
   * @param errorDrawable The error {@link Drawable} to show if the resource failed to load (may be
   *                      {@code null}).
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when the load is cleared.
   *
   * @param drawable the drawable to show (may be {@code null}).
   */
  void onLoadCleared(@Nullable Drawable drawable);

  // Methods to chain and forward SizeReadyCallbacks.

  /**
   * Passes a {@link SizeReadyCallback} that waits for the size of this target.
   *
   * @param cb A callback used to wait for a valid size.
   */
  void onSizeReady(@NonNull SizeReadyCallback cb);

  /**
   * Removes the given callback from the set of callbacks waiting for the size of this target.
   *
   * @see #onSizeReady(SizeReadyCallback)
   * @param cb The callback to remove.
   */
  void removeSizeReadyCallback(@NonNull SizeReadyCallback cb);

  /**
   * Associates the given {@link Request} with this Target.
   *
   * @see #getRequest()
   * @param request The request.
   */
  void setRequest(@Nullable Request request);

  /**
   * Returns the Request  associated with this target.
   *
   * @see #setRequest(Request)
   */
  @Nullable
  Request getRequest();
}
