/*
 * Answers KiiListener's prepared, progress, failed and complete callbacks with empty bodies, so an
 * instance ignores these events unless a subclass overrides them.
 */
package com.bellerio.dm;

public class DownloadCallback implements KiiListener {

    @Override
    public void onPrepared(KiiDownloadRequest kiiDownloadRequest) {

    }

    @Override
    public void onProgress(KiiDownloadRequest kiiDownloadRequest, long total, long current) {

    }

    @Override
    public void onFailed(KiiDownloadRequest kiiDownloadRequest, String message) {

    }

    @Override
    public void onComplete(KiiDownloadRequest kiiDownloadRequest) {

    }
}
