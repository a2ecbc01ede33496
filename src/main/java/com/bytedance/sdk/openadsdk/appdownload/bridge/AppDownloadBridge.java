/*
 * Adapts a TTAppDownloadListener to the Bridge interface. call takes an integer type code and a
 * ValueSet of positional arguments, reads the arguments that code carries, and passes them to the
 * matching listener callback. Codes with no case notify no callback. When the listener is
 * non-null, every call then reaches dispatchExtra so that subclasses can add their own handling.
 * call returns null whatever returnType asks for, and values() hands out the set assigned in the
 * constructor.
 */
package com.bytedance.sdk.openadsdk.appdownload.bridge;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadBridge implements Bridge {
    /**
     * May be null, in which case call returns at once: no callback runs and dispatchExtra is
     * skipped too.
     */
    private final TTAppDownloadListener listener;

    private ValueSet valueSet;

    public AppDownloadBridge(TTAppDownloadListener listener) {
        this.listener = listener;
        // Never reassigned in the shown code, so values() returns this same set for the life of
        // the bridge.
        valueSet = Header.EMPTY_SET;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> returnType) {
        if (listener == null) {
            return null;
        }
        // Each code picks one callback. For example, type 221102 with args (1000, 250, fileName,
        // appName) reports 250 of 1000 bytes through onDownloadActive.
        switch (type) {
            case 221101:
                listener.onIdle();
                break;
            case 221102: {
                // In the active, paused and failed cases, slot 0 holds the total bytes, slot 1 the
                // current bytes, slot 2 the file name and slot 3 the app name.
                long totalBytes = args.longValue(0);
                long currBytes = args.longValue(1);
                String fileName = args.objectValue(2, String.class);
                String appName = args.objectValue(3, String.class);
                listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
            }
            break;
            case 221103: {
                long totalBytes = args.longValue(0);
                long currBytes = args.longValue(1);
                String fileName = args.objectValue(2, String.class);
                String appName = args.objectValue(3, String.class);
                listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
            }
            break;
            case 221104: {
                long totalBytes = args.longValue(0);
                long currBytes = args.longValue(1);
                String fileName = args.objectValue(2, String.class);
                String appName = args.objectValue(3, String.class);
                listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
            }
            break;
            case 221105: {
                // The finished case has no current-byte slot, so the file name and app name sit at
                // slots 1 and 2.
                long totalBytes = args.longValue(0);
                String fileName = args.objectValue(1, String.class);
                String appName = args.objectValue(2, String.class);
                listener.onDownloadFinished(totalBytes, fileName, appName);
            }
            break;
            case 221106: {
                // The installed case carries only names, at slots 0 and 1.
                String fileName = args.objectValue(0, String.class);
                String appName = args.objectValue(1, String.class);
                listener.onInstalled(fileName, appName);
            }
            break;
            default:
                break;
        }
        // Reached for every code, unknown ones included, and only after the listener has been
        // notified.
        dispatchExtra(type, args, returnType);
        return null;
    }

    // Hook for subclasses, called after every dispatched call
    protected void dispatchExtra(int type, ValueSet v, Class returnType) {

    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
