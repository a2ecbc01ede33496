/*
 * Builds three process-wide thread pools once, when the class is first initialized, and names
 * their threads so that work can be traced to a pool. Each pool has a fixed thread count and an
 * unbounded queue, so extra tasks wait in the queue instead of starting more threads. A
 * NamedRejectHandler is attached to each pool, so any rejected task is reported under the pool's
 * short name.
 */
package OooO0Oo.OooO0o.OooO00o.OooO00o.executor;

import app.text.TextBuilder;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Each pool has the same core and maximum size, so the 30-second keep-alive never removes a
     * thread, and core timeout is disabled.
     */
    public static final ThreadPoolExecutor xlogPool;
    public static final ThreadPoolExecutor gatewayPool;
    public static final ThreadPoolExecutor analyticsPool;

    static {
        // Result is not used; pool sizes are fixed.
        Runtime.getRuntime().availableProcessors();
        // The queue has no capacity limit, so it never fills, and rejection can only come from a
        // pool that has been shut down.
        gatewayPool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("gw"));
        gatewayPool.allowCoreThreadTimeOut(false);
        gatewayPool.setRejectedExecutionHandler(new NamedRejectHandler("gw"));

        xlogPool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("xlog"));
        xlogPool.allowCoreThreadTimeOut(false);
        xlogPool.setRejectedExecutionHandler(new NamedRejectHandler("xlog"));

        // One thread and a FIFO queue make analytics tasks run one at a time in submission order.
        analyticsPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("an"));
        analyticsPool.allowCoreThreadTimeOut(false);
        analyticsPool.setRejectedExecutionHandler(new NamedRejectHandler("an"));
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Each factory has its own counter, starting at 1, so numbering restarts for each pool.
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String name;

        public NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // For "gw" this yields "$gw Request #1", then "$gw Request #2" for the next thread.
            return new Thread(r, TextBuilder.newBuilder("$").append(name).append(" Request #").append(threadCounter.getAndIncrement()).toString());
        }
    }
}
