// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the SDK's init settings.
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private final Context context;
    private final QMCustomControl customControl;

    private QMConfig(Context context, QMCustomControl customControl) {
        this.context = context;
        this.customControl = customControl;
    }

    public Context getContext() {
        return context;
    }

    public QMCustomControl getCustomControl() {
        return customControl;
    }

    public static class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl customControl) {
            this.customControl = customControl;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(context, customControl);
        }
    }
}
