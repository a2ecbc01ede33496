/*
 * A static facade over one shared single-thread scheduled executor, so every task runs in turn on
 * the same worker thread. schedule and scheduleDelayed both schedule a one-shot delayed run.
 * scheduleRepeating waits a fixed delay between the end of one run and the start of the next.
 */
package app.scheduler;

import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.NamedRejectHandler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
    /**
     * The core pool size is 1, so a long task holds up every delayed or repeating task queued
     * behind it.
     */
    private static final ScheduledThreadPoolExecutor executor =
            new ScheduledThreadPoolExecutor(1);

    static {
        //设置线程超时时间
        executor.setKeepAliveTime(30, TimeUnit.SECONDS);
        //设置任务被拒绝时的处理器
        executor.setRejectedExecutionHandler(new NamedRejectHandler("Work"));
    }

    private TaskScheduler() {
    }

    /**
     * 同executor.schedule(command, delay, unit)
     */
    public static ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return executor.schedule(command, delay, unit);
    }

    /**
     * 同executor.execute(command)
     */
    public static void execute(Runnable command) {
        executor.execute(command);
    }

    /**
     * 同executor.remove(command)
     */
    public static void removeTask(Runnable command) {
        executor.remove(command);
    }


    public static ScheduledFuture<?> scheduleDelayed(Runnable task, long delay, TimeUnit timeUnit) {
        return executor.schedule(task, delay, timeUnit);
    }

    public static ScheduledFuture<?> scheduleRepeating(Runnable task, long initialDelay, long delay, TimeUnit timeUnit) {
        // Under the JDK contract, a run that throws stops all later runs of that task. The
        // exception shows up only through the returned future.
        return executor.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit);
    }


}
