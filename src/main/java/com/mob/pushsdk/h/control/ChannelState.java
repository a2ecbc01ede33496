/*
 * Holds process-wide push channel state: a lazily created singleton carrying the disabled flag and
 * config callback, plus static atomic counters for request ids and an active count.
 */
package com.mob.pushsdk.h.control;

import com.mob.pushsdk.MobPushChannelConfigCallback;
import com.mob.pushsdk.log.DebugLogger;
import com.mob.pushsdk.utils.Validator;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelState {

    private static ChannelState instance;

    private MobPushChannelConfigCallback configCallback;

    /**
     * Starts at 0 and is incremented before reading, so the first id is 1. The ids serve as
     * PendingIntent request codes.
     */
    private static AtomicInteger idSeed = new AtomicInteger(0);

    public static int nextId() {
        return idSeed.addAndGet(1);
    }

    /**
     * Static and shared by all callers; every change goes through atomic operations.
     */
    public static volatile AtomicInteger activeCount = new AtomicInteger(0);

    /**
     * Defaults to false; being atomic, a value set on one thread is seen by readers on others.
     */
    private AtomicBoolean disabled = new AtomicBoolean(false);

    public static int getActiveCount() {
        return activeCount.get();
    }

    public static int decrementActiveCount() {
        return activeCount.decrementAndGet();
    }

    /**
     * Creates the instance on the first call under the class lock and returns that same instance
     * afterwards.
     */
    public static ChannelState getInstance() {
        synchronized (ChannelState.class) {
            if (Validator.isNull(instance)) {
                synchronized (ChannelState.class) {
                    instance = new ChannelState();
                }
            }
        }
        return instance;
    }

    public MobPushChannelConfigCallback getConfigCallback() {
        return this.configCallback;
    }

    public boolean isDisabled() {
        return this.disabled.get();
    }

    public static void addActiveCount(int number) {
        activeCount.addAndGet(number);
    }

    public void setConfigCallback(MobPushChannelConfigCallback configCallback) {
        DebugLogger.getInstance().log(4, "setOnConfigCallback");
        this.configCallback = configCallback;
    }

    public void setDisabled(boolean disabled) {
        DebugLogger.getInstance().log(4, "setDisableMobPushChannel:" + disabled);
        this.disabled.set(disabled);
    }

    public static void setActiveCount(int count) {
        activeCount.set(count);
    }
}
