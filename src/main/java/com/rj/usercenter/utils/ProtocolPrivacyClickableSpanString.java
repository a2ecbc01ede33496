/*
 * A clickable text span for the privacy-policy and user-agreement links. It paints its text in the
 * given color, and on a click that is at least 600 ms after this span's previous accepted click,
 * it reports the click to the login callback taken from UserCenterSDK when the span was built.
 */
package com.rj.usercenter.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rj.usercenter.callback.ILoginCallBack;
import com.rj.usercenter.core.UserCenterSDK;

/**
 * 用户协议隐私协议点击占位符
 *
 */
public class ProtocolPrivacyClickableSpanString extends ClickableSpan {
    public static final int FLAG_PRIVACY = 0;
    public static final int FLAG_AGREEMENT = 1;
    private Context mContext;
    private int mFlag;  //点击类型 0隐私协议,1用户协议
    private int mClickColor;
    private long mLastMill = 0;
    private ILoginCallBack mILoginCallback;
    public ProtocolPrivacyClickableSpanString(int flag, int clickColor, Context context) {
        this.mFlag = flag;
        this.mClickColor = clickColor;
        mContext = context;
        // The callback is read once here, so a callback set on the SDK after this span exists is
        // not seen by it.
        mILoginCallback = UserCenterSDK.getInstance().getLoginCallBack();
    }

    @Override
    public void onClick(@NonNull View view) {
        long time = System.currentTimeMillis();
        long deltTime = time - mLastMill;
        // Example: a click at 1000 ms and another at 1400 ms give a delta of 400, so the second is
        // dropped; the first click always passes because mLastMill starts at 0.
        if (deltTime < 600) {
            //当连续点击时间小于600毫秒时，不处理点击，防止底部协议点击出现两个协议页面
            return;
        }
        mLastMill = time;
        // A flag other than 0 or 1 still updates mLastMill but reports nothing.
        if (mFlag == FLAG_PRIVACY) {
            //隐私协议
            if (mILoginCallback != null) {
                mILoginCallback.onPrivacyClick("隐私政策");
            }
        } else if (mFlag == FLAG_AGREEMENT) {
            if (mILoginCallback != null) {
                mILoginCallback.onProtocolClick("用户协议");
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the span only recolors its text and is not underlined.
        ds.setColor(mClickColor);
    }
}
