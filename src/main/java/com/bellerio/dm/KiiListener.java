/*
 * Callbacks that a download request fans out for preparation, progress with byte counts,
 * completion and failure.
 */
package com.bellerio.dm;

public interface KiiListener {
  void onPrepared(KiiDownloadRequest request);

  void onComplete(KiiDownloadRequest request);

  void onProgress(KiiDownloadRequest request, long totalBytes, long downloadedBytes);

  void onFailed(KiiDownloadRequest request, String errMsg);
}
