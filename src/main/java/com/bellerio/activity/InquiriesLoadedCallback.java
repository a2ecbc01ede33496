/*
 * Runnable that hands a loaded inquiry list to the task's activity through onInquiriesLoaded,
 * passing the task's firstLoad flag along so a first load can be told apart from later ones.
 */
package com.bellerio.activity;

import java.util.List;

/**
 * Carries a finished result back to the main thread together with the task's first-load flag.
 */
class InquiriesLoadedCallback implements Runnable {
    final LoadInquiryTask task;
    final List inquiries;

    InquiriesLoadedCallback(LoadInquiryTask task, List inquiries) {
        this.task = task;
        this.inquiries = inquiries;
    }

    @Override
    public void run() {
        task.activity.onInquiriesLoaded(task.firstLoad, inquiries);
    }
}
