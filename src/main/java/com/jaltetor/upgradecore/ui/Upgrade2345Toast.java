/*
 * Shows short or long messages through one shared Toast whose layout comes from the upgrade
 * configuration's toast maker; getInstance builds it lazily, and showLong and showShort only
 * change its text and duration before showing it again.
 */
package com.jaltetor.upgradecore.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetor.commonlib.interfacz.IAleartToastMaker;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.upgradecore.manager.UpgradeManager;

/**
 * toast统一管理
 */
public class Upgrade2345Toast {
    private static Upgrade2345Toast instance;
    private Toast toast = null;
    private TextView titleView;

    /**
     * The toast exists only if the configuration and its toast maker were present on the first
     * getInstance call; otherwise this singleton keeps a null toast and every show is skipped.
     */
    private Upgrade2345Toast() {
        if (null != UpgradeManager.getUpgradeConfig()) {
            IAleartToastMaker toastMaker = UpgradeManager.getUpgradeConfig().getAlertToastMaker();
            if (null != toastMaker) {
                Context context = CommonUtil.getContext();
                View view = LayoutInflater.from(context).inflate(toastMaker.getContentViewId(), null);
                toastMaker.bindContentView(view);
                titleView = toastMaker.getTitleView();
                toast = new Toast(context);
                // Centred on screen and moved 70 pixels down from the centre.
                toast.setGravity(Gravity.CENTER, 0, 70);
                toast.setView(view);
            }
        }
    }

    private void showToast(String msg, int time) {
        if (null != toast && null != titleView) {
            titleView.setText(msg);
            toast.setDuration(time);
            toast.show();
        }
    }


    /**
     * Double-checked locking so only one thread constructs the instance.
     */
    public static Upgrade2345Toast getInstance() {
        if (null == instance) {
            synchronized (Upgrade2345Toast.class) {
                if (null == instance)
                    instance = new Upgrade2345Toast();
            }
        }

        return instance;
    }

    public void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }
}
