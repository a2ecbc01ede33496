/*
 * Delivers messages to a MessageListener that is held only weakly, so a queued message does not
 * keep the listener alive; after the listener is collected, messages are dropped.
 */
package com.jd.ad.sdk.exposure;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler with weak referenced <code>MessageListener</code>
 */

public class WeakMessageHandler extends Handler {

    /**
     * 如果有必要将此Listener的强引用传递出去，需要格外注意持有Listener的强引用会导致
     * WeakReference失效，可能导致内存泄露
     */
    public final WeakReference listenerRef;

    public WeakMessageHandler(MessageListener l) {
        listenerRef = new WeakReference(l);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the listener has been collected. The message is then ignored, and so is a null
        // message.
        MessageListener listener = (MessageListener) listenerRef.get();
        if (listener != null) {
            if (msg != null) {
                listener.onMessage(msg);
            }
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
