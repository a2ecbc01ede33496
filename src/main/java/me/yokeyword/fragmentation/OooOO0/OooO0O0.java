package me.yokeyword.fragmentation.OooOO0;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * Action queue model.
 */
public class OooO0O0 {

    private Queue<OooO00o> OooO00o;
    private Handler OooO0O0_3;

    public OooO0O0(Handler handler) {
        OooO00o = new LinkedList<>();
        OooO0O0_3 = handler;
    }

    private void OooO0o(final OooO00o task) {
        // type 1: delay taken from the current fragment, 300 ms if there is none
        if (task.OooO0O0 == 1) {
            ISupportFragment topFragment = SupportHelper.getTopFragment(task.OooO00o);
            if (topFragment != null) {
                task.OooO0OO = topFragment.getSupportDelegate().getExitAnimDuration();
            } else {
                task.OooO0OO = 300L;
            }
        }

        // The task stays at the head until this delay ends, so the queue counts as busy and new
        // tasks only wait behind it.
        OooO0O0_3.postDelayed(new Runnable() {
            @Override
            public void run() {
                OooO00o.poll();
                OooO0oO();
            }
        }, task.OooO0OO);
    }

    private void OooO0o0(final OooO00o task) {
        OooO00o.add(task);
        // Only a task added to an empty queue starts the chain. Later tasks are reached by the
        // delayed poll of the one before.
        if (OooO00o.size() == 1) {
            OooO0oO();
        }
    }

    private void OooO0oO() {
        if (OooO00o.isEmpty()) {
            return;
        }

        OooO00o mTask = OooO00o.peek();
        mTask.OooO00o();

        OooO0o(mTask);
    }

    // a type 3 task is dropped while a type 1 task is at the head of the queue
    private boolean OooO0oo(final OooO00o task) {
        if (task.OooO0O0 == 3) {
            final OooO00o nextTask = OooO00o.peek();
            if (nextTask != null && nextTask.OooO0O0 == 1) {
                return true;
            }
        }

        return false;
    }

    public void OooO0Oo(final OooO00o task) {
        // This looks at the head when the call is made, not when the posted add runs.
        if (OooO0oo(task)) {
            return;
        }

        // type 4 runs at once when the queue is empty and we are on the main thread
        if (task.OooO0O0 == 4 && OooO00o.isEmpty()
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.OooO00o();
        } else {
            // All other queue changes run through the handler, so the queue is only changed on the
            // handler's thread.
            OooO0O0_3.post(new Runnable() {
                @Override
                public void run() {
                    OooO0o0(task);
                }
            });
        }
    }
}
