package OooO0Oo.OooO0o.OooO00o.OooO00o.executor;

import app.text.TextBuilder;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import java.util.concurrent.ThreadPoolExecutor;

// Drops the oldest queued task, then logs which pool rejected the new one.
public class NamedRejectHandler extends ThreadPoolExecutor.DiscardOldestPolicy {

    public final String name;

    public NamedRejectHandler(String name) {
        super();
        this.name = name;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        // The parent drops the oldest queued task and resubmits r; if the pool is shut down it
        // drops r instead, yet the notice is still logged.
        super.rejectedExecution(r, e);
        Logger.logNotice(TextBuilder.newBuilder("[").append(name).append("] execute rejected").toString());
    }
}
