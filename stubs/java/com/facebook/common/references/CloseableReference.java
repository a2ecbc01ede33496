// Stand-in for Fresco (com.facebook.common.references): a counted reference to a value; the value is
// released when the last reference to it is closed.
package com.facebook.common.references;

import java.io.Closeable;

public final class CloseableReference<T> implements Cloneable, Closeable {

    public interface Releaser<T> {
        void release(T value);
    }

    private static final class Shared<T> {
        private final T value;
        private final Releaser<T> releaser;
        private int count = 1;

        Shared(T value, Releaser<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private final Shared<T> shared;
    private boolean closed;

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    /**
     * A null releaser is accepted here and the value is then never released; Fresco's shared
     * reference rejects a null releaser.
     */
    public static <T> CloseableReference<T> of(T value, Releaser<T> releaser) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value, releaser));
    }

    public synchronized T get() {
        if (closed) {
            throw new IllegalStateException("CloseableReference is closed");
        }
        return shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        if (closed) {
            throw new IllegalStateException("CloseableReference is closed");
        }
        synchronized (shared) {
            shared.count++;
        }
        return new CloseableReference<>(shared);
    }

    /** A new reference to the same value, or null when the reference is null or closed. */
    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        if (ref == null) {
            return null;
        }
        synchronized (ref) {
            return ref.closed ? null : ref.clone();
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        boolean last;
        synchronized (shared) {
            last = --shared.count == 0;
        }
        if (last && shared.releaser != null) {
            shared.releaser.release(shared.value);
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
