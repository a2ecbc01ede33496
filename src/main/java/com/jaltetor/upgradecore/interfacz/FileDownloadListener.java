/*
 * Adapts OkServer's DownloadListener so subclasses override only the callbacks they need: each
 * callback defaults to empty, and onFinish casts the result to File and forwards it to
 * onFileFinish.
 */
package com.jaltetor.upgradecore.interfacz;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class FileDownloadListener extends com.lzy.okserver.download.DownloadListener {

    /**
     * Passes a null tag.
     */
    public FileDownloadListener() {
        this(null);
    }

    @Override
    public void onError(Progress progress) {

    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onFinish(Object t, Progress progress) {
        onFileFinish((File) t, progress);
    }

    public FileDownloadListener(Object tag) {
        super(tag);
    }

    public void onFileFinish(File file, Progress progress){

    }

    @Override
    public void onRemove(Progress progress) {

    }
}
