/*
 * Provides one shared scheduled pool with two core threads for report work.
 */
package com.jd.ad.sdk.crash;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportExecutor {
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);
    static {
        executor.setKeepAliveTime(30, TimeUnit.SECONDS);
        // Rejected tasks, such as those submitted after shutdown, are logged and dropped instead
        // of throwing.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Logger.logError(null, "execute rejected");
            }
        });
    }

}
