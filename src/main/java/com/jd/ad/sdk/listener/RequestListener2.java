package com.jd.ad.sdk.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.jd.ad.sdk.target.Target2;

/**
 * Receives the outcome of a load.
 *
 * @param <R> The type of resource that is loaded.
 */
public interface RequestListener2<R> {

  /**
   * Called when a load fails.
   *
   * @param e The exception of the failed load, may be {@code null}.
   * @param model The model we were loading.
   * @param target The {@link Target2} we were using to load the resource.
   * @param isFirstResource True if this is the first resource we've tried to load for this
   *                        request.
   * @return {@code true} if this listener has handled the failure, or {@code false} otherwise.
   */
    boolean onLoadFailed(@Nullable GlideException e, Object model,
                         Target2<R> target, boolean isFirstResource);

  /**
   * Called when a resource has been loaded.
   *
   * @param resource The loaded resource.
   * @param model The model that the resource was loaded from.
   * @param target The {@link Target2} the resource was loaded into.
   * @param dataSource The data source we loaded the resource from.
   * @param isFirstResource True if this is the first resource we've tried to load for this
   *                        request.
   *
   * @return {@code true} if this listener has handled updating the target with the given resource, or
   *   {@code false} to delegate to Target2.
   *
   */
  boolean onResourceReady(R resource, Object model, Target2<R> target, DataSource dataSource, boolean isFirstResource);
}
