/*
 * Describes one download: the source URL, destination directory and file name, headers, timeout
 * and priority, plus the progress counters the worker thread updates. Requests sort by priority
 * and then by sequence number. A priority-ordered queue therefore hands out higher priorities
 * first and equal ones in sequence order. The notify methods fan callbacks out to the registered
 * listeners. notifyFinished detaches the request from the DownloadQueue set through setQueue.
 */
package com.bellerio.dm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bellerio.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KiiDownloadRequest implements Comparable<KiiDownloadRequest> {

  /**
   * 30 seconds; the worker applies it to both the connect timeout and the read timeout.
   */
  private static final int DEFAULT_TIMEOUT = 30 * 1000;

  private final String url;
  private String fileName;
  private File directory;
  private long contentLength;
  private long downloadedBytes;
  private int timeout;
  /**
   * Breaks ties in compareTo between requests of equal priority.
   */
  private int sequenceNumber;
  private boolean running = false;
  private boolean canceled = false;
  private DownloadQueue queue;

  private List<KiiListener> listeners = new ArrayList<>();
  private HashMap<String, String> headers = new HashMap<>();

  public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
  }

  private Priority priority = Priority.NORMAL;

  public KiiDownloadRequest(String url, KiiListener listener) {
    this(url, null, listener);
  }

  public KiiDownloadRequest(String url, String fileName, KiiListener listener) {
    this(url, fileName, null, listener);
  }

  public KiiDownloadRequest(String url, String fileName, String path, KiiListener listener) {
    this.url = url;
    addListener(listener);
    this.timeout = DEFAULT_TIMEOUT;
    // An explicit name wins; otherwise the name is taken from the URL's last path segment.
    if (!TextUtils.isEmpty(fileName)) {
      this.fileName = parseFileName(fileName);
    } else {
      this.fileName = parseFileName(url);
    }
    if (TextUtils.isEmpty(path)) {
      // With no path given, the file goes in the directory returned by
      // AppUtils.getDownloadDirectory.
      this.directory = AppUtils.getDownloadDirectory();
    } else {
      this.directory = new File(path);
    }
  }

  /**
   * Keeps the text after the last slash, so x/y/file.bin gives file.bin. With no slash,
   * lastIndexOf returns -1 and the whole string is kept. A null input yields the current time in
   * milliseconds as the name.
   */
  private String parseFileName(String url) {
    if (url == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    try {
      int pos = url.lastIndexOf("/");
      url = url.substring(pos + 1);
    } catch (Exception e) {
      url = String.valueOf(System.currentTimeMillis());
    }
    return url;
  }

  public void notifyComplete() {
    for (KiiListener listener : listeners) {
      listener.onComplete(this);
    }
  }

  public KiiDownloadRequest addHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }

  /**
   * Null listeners are dropped, so the notify loops never call through null.
   */
  public void addListener(KiiListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  public void cancel() {
    canceled = true;
  }

  public void clearListeners() {
    listeners.clear();
  }

  public void notifyFailed(String message) {
    for (KiiListener listener : listeners) {
      listener.onFailed(this, message);
    }
  }

  @Override
  public int compareTo(@NonNull KiiDownloadRequest next) {
    Priority left = this.getPriority();
    Priority right = next.getPriority();
    return left == right ? this.sequenceNumber - next.sequenceNumber : right.ordinal() - left
        .ordinal();
  }

  public void notifyPrepared() {
    for (KiiListener listener : listeners) {
      listener.onPrepared(this);
    }
  }

  public void notifyProgress() {
    for (KiiListener listener : listeners) {
      listener.onProgress(this, contentLength, downloadedBytes);
    }
  }

  /**
   * The worker calls this after both success and failure, so the queue stops tracking this
   * request.
   */
  public void notifyFinished() {
    if (queue != null) {
      queue.remove(this);
    }
  }

  public long getDownloadedBytes() {
    return downloadedBytes;
  }

  public String getFilePath() throws Exception {
    if (directory == null || fileName == null) {
      throw new Exception("path is null");
    }
    File file = new File(directory, fileName);
    return file.getAbsolutePath();
  }

  /**
   * The temp file sits in the same directory as the final file, so renameTempToFinal only renames
   * within one directory.
   */
  public String getTempFilePath() throws Exception {
    if (directory == null || fileName == null) {
      throw new Exception("path is null");
    }
    File file = new File(directory, fileName + ".tmp");
    return file.getAbsolutePath();
  }

  public HashMap<String, String> getHeaders() {
    return headers;
  }

  public Priority getPriority() {
    return priority;
  }

  public final int getSequenceNumber() {
    return sequenceNumber;
  }

  /**
   * Returns a fraction from 0 to 1; for example, 512 of 2048 bytes gives 0.25. An unknown or zero
   * length gives 0 rather than dividing by zero.
   */
  public float getProgress() {
    if (contentLength <= 0) {
      return 0;
    }
    return downloadedBytes / (float) contentLength;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setRunning() {
    this.running = true;
  }

  public String getUrl() {
    return url;
  }

  public long getContentLength() {
    return contentLength;
  }

  public boolean isRunning() {
    return running;
  }

  public boolean isCanceled() {
    return canceled;
  }

  public void setDownloadedBytes(long downloadedBytes) {
    this.downloadedBytes = downloadedBytes;
  }

  /**
   * Moves the file only when the temp file exists; path errors are logged, not thrown.
   */
  public void renameTempToFinal() {
    try {
      File file = new File(getTempFilePath());
      if (file.exists()) {
        file.renameTo(new File(getFilePath()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public KiiDownloadRequest setPriority(Priority priority) {
    this.priority = priority;
    return this;
  }

  public final void setSequenceNumber(int sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  public void setQueue(DownloadQueue queue) {
    this.queue = queue;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }
}
