// Stand-in for OkServer (com.lzy.okserver): downloads one URL with okhttp into a folder, reporting progress.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread worker;

    public DownloadTask(String tag, GetRequest request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        // A new thread for each task, whereas OkServer queues tasks on its own thread pool.
        worker = new Thread(this, "okserver-" + progress.tag);
        worker.start();
    }

    /** Stops the task, forgets it and, if asked, deletes the downloaded file. */
    public void remove(boolean isDeleteFile) {
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
        if (isDeleteFile && !TextUtils.isEmpty(progress.filePath)) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        final List<DownloadListener> copy = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            for (DownloadListener l : copy) {
                l.onRemove(progress);
            }
        });
        listeners.clear();
    }

    @Override
    public void run() {
        post(0);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            Response response = OkGo.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(progress.url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new HttpException("HTTP " + response.code());
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                String last = response.request().url().pathSegments().isEmpty() ? ""
                        : response.request().url().pathSegments().get(response.request().url().pathSegments().size() - 1);
                progress.fileName = TextUtils.isEmpty(last) ? progress.tag + ".tmp" : last;
            }
            File dir = new File(progress.folder);
            dir.mkdirs();
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = body.contentLength();
            progress.currentSize = 0;
            progress.status = Progress.LOADING;
            in = body.byteStream();
            // Always writes from byte zero over any existing file, whereas OkServer resumes a
            // partial download with a Range request.
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                out.write(buf, 0, len);
                progress.currentSize += len;
                if (progress.totalSize > 0) {
                    progress.fraction = progress.currentSize * 1f / progress.totalSize;
                }
                post(1);
            }
            out.flush();
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            DownloadManager.getInstance().replace(progress);
            final File done = file;
            mainHandler.post(() -> {
                for (DownloadListener l : new ArrayList<>(listeners)) {
                    l.onFinish(done, progress);
                }
            });
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(2);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            worker = null;
        }
    }

    private void post(final int what) {
        mainHandler.post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners)) {
                if (what == 0) l.onStart(progress);
                else if (what == 1) l.onProgress(progress);
                else l.onError(progress);
            }
        });
    }
}
