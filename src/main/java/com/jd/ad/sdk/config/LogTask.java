/*
 * Runnable that passes its fixed message to Badge.dispatch when run.
 */
package com.jd.ad.sdk.config;

public class LogTask implements Runnable {
    public final String message;

    public LogTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Badge.dispatch(message);
    }
}
