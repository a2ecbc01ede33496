// Stand-in for OkServer (com.lzy.okserver): callbacks of one download task, on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    /** t is the downloaded File. */
    public abstract void onFinish(Object t, Progress progress);

    public abstract void onRemove(Progress progress);
}
