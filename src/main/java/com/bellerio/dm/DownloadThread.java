/*
 * Runs a worker loop that takes download requests one at a time from a shared blocking queue. Each
 * request is fetched over HttpURLConnection into a temporary file next to the target path. A
 * request goes through run, then download (connect, add headers, check the status), then
 * readContentLength, then transfer. transfer streams the body to disk and then either renames the
 * temp file to the final name or reports failure and deletes both files. Results reach the caller
 * through the DownloadDelivery dispatch methods and the request's own notify methods. quit stops
 * the loop by setting a flag and interrupting the blocking take.
 */
package com.bellerio.dm;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

public class DownloadThread extends Thread {

  /**
   * Each read and write moves at most 4096 bytes.
   */
  private static final int BUFFER_SIZE = (1 << 12);

  /**
   * This field is volatile because quit is called from another thread. run reads it only after an
   * interrupt wakes the blocking take.
   */
  private volatile boolean quitRequested = false;
  private final BlockingQueue<KiiDownloadRequest> queue;
  private DownloadDelivery delivery;
  /**
   * Shared across all requests handled by this thread, so the 100 ms spacing carries over from one
   * download to the next.
   */
  private long lastProgressTime;

  public DownloadThread(BlockingQueue<KiiDownloadRequest> queue, DownloadDelivery delivery) {
    this.queue = queue;
    this.delivery = delivery;
  }

  /**
   * Removes both the final file and the .tmp file. Each has its own try, so a failure on the first
   * still lets the second be attempted.
   */
  private void deleteFiles(KiiDownloadRequest request) {
    try {
      if (request == null) {
        return;
      }
      File file = new File(request.getFilePath());
      if (file.isFile() && file.exists()) {
        file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      File file = new File(request.getTempFilePath());
      if (file.isFile() && file.exists()) {
        file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The order matters: the temp file is renamed before listeners hear of completion, and the
   * request leaves its queue last.
   */
  private void finish(KiiDownloadRequest request) {
    if (request != null) {
      request.renameTempToFinal();
    }
    if (delivery != null) {
      delivery.dispatchComplete(request);
    }
    if (request != null) {
      request.notifyFinished();
    }
  }

  private void deliverPrepared(KiiDownloadRequest request) {
    if (request != null) {
      try {
        request.notifyPrepared();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Failure is dispatched before the partial files are deleted, and the request is taken off its
   * queue either way.
   */
  private void fail(KiiDownloadRequest request, String reason) {
    if (delivery != null) {
      delivery.dispatchFailed(request, reason);
    }
    if (request != null) {
      request.notifyFinished();
    }
    deleteFiles(request);
  }

  // Posts progress at most once every 100 ms.
  private void throttledProgress(KiiDownloadRequest request) {
    long now = SystemClock.elapsedRealtime();
    if (delivery != null && (now - lastProgressTime > 100)) {
      lastProgressTime = now;
      delivery.dispatchProgress(request);
    }
  }

  /**
   * Flushes and then fsyncs, so the bytes are on disk before finish renames the temp file.
   */
  private void syncStream(FileOutputStream outputStream) {
    try {
      if (outputStream != null) {
        outputStream.flush();
        outputStream.getFD().sync();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private HttpURLConnection configureConnection(URL url, @NonNull KiiDownloadRequest request)
      throws IOException {
    HttpURLConnection connection = createConnection(url);
    int timeoutMs = request.getTimeout();
    connection.setConnectTimeout(timeoutMs);
    connection.setReadTimeout(timeoutMs);
    connection.setUseCaches(false);
    connection.setDoInput(true);
    return connection;
  }

  private void transfer(KiiDownloadRequest request, HttpURLConnection connection) {
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    if (request == null || connection == null) {
      fail(request, "request is null or connection is null");
      return;
    }
    try {
      // Clearing old files first means the append-mode stream below starts from an empty temp
      // file.
      deleteFiles(request);
      File destinationFile = new File(request.getTempFilePath());
      if (!destinationFile.exists()) {
        try {
          if (!destinationFile.createNewFile()) {
            fail(
                request,
                "Error connectInputStream creating destination file :"
                    + destinationFile.getAbsolutePath());
            return;
          }
        } catch (IOException e) {
          fail(
              request,
              "Error connectInputStream creating destination file :"
                  + destinationFile.getAbsolutePath());
          return;
        }
      }
      inputStream = connection.getInputStream();
      if (inputStream == null) {
        fail(request, "connect get input stream error");
        return;
      }
      outputStream = new FileOutputStream(destinationFile, true);
      byte[] buffer = new byte[BUFFER_SIZE];
      int bytesRead;
      int totalBytesRead = 0;
      while (true) {
        if (request.isCanceled()) {
          fail(request, "request canceled");
          return;
        }
        // The count is stored before each read, so it reflects only the bytes already written when
        // progress is dispatched.
        request.setDownloadedBytes(totalBytesRead);
        bytesRead = inputStream.read(buffer);
        // Progress is dispatched only when the server reported a positive length; a length of -1
        // means none was given.
        if (request.getContentLength() != -1 && request.getContentLength() > 0) {
          throttledProgress(request);
        }
        if (bytesRead == -1) {
          break;
        }
        outputStream.write(buffer, 0, bytesRead);
        totalBytesRead += bytesRead;
      }
      syncStream(outputStream);
      finish(request);
      return;
    } catch (Exception e) {
      fail(request, "Error connect Input Stream I/O operation");
    } finally {
      closeQuietly(inputStream);
      closeQuietly(outputStream);
    }
  }

  private void readContentLength(
      @NonNull KiiDownloadRequest request, @NonNull HttpURLConnection connection) {
    int contentLength = connection.getContentLength();
    request.setContentLength(contentLength);
    deliverPrepared(request);
  }

  private void download(KiiDownloadRequest request) {
    HttpURLConnection urlConnection = null;
    if (request == null) {
      fail(request, "request invalid");
      return;
    } else {
      String url = request.getUrl();
      if (TextUtils.isEmpty(url)) {
        fail(request, "request invalid");
        return;
      }
      try {
        // The headers are copied first, so the loop below iterates over a snapshot of the
        // request's map.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.putAll(request.getHeaders());
        URL parsedUrl = new URL(url);
        urlConnection = configureConnection(parsedUrl, request);
        for (String headerName : headers.keySet()) {
          urlConnection.addRequestProperty(headerName, headers.get(headerName));
        }
        int responseCode = urlConnection.getResponseCode();
        // -1 means no valid status line could be read. Throwing sends this case to the catch,
        // which fails the request with this message.
        if (responseCode == -1) {
          throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        if (!isSuccessCode(responseCode)) {
          fail(request, "response error");
          return;
        }
        readContentLength(request, urlConnection);
        transfer(request, urlConnection);
      } catch (Exception e) {
        fail(request, e.getMessage());
      } finally {
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
    }
  }

  /**
   * Only 200 OK and 206 Partial Content count as success; any other code fails the request.
   */
  private boolean isSuccessCode(int code) {
    return code == 200 || code == 206;
  }

  /**
   * Protected so that a subclass can supply its own connection. Redirect following uses the
   * process-wide HttpURLConnection default.
   */
  protected HttpURLConnection createConnection(@NonNull URL url) throws IOException {
    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
    httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
    return httpURLConnection;
  }

  /**
   * The flag is set before interrupting, so run can tell this interrupt apart from a stray one.
   */
  public void quit() {
    quitRequested = true;
    interrupt();
  }

  @Override
  public void run() {
    // Background priority keeps downloads from competing with the UI thread.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    while (true) {
      KiiDownloadRequest request;
      try {
        request = queue.take();
      } catch (InterruptedException e) {
        // An interrupt without a quit request is ignored, and the loop waits on the queue again.
        if (quitRequested) {
          return;
        }
        continue;
      }
      try {
        if (request.isCanceled()) {
          fail(request, "request has been canceled");
          continue;
        }
        download(request);
      } catch (Exception e) {
        fail(request, e.getMessage());
      }
    }
  }
}
