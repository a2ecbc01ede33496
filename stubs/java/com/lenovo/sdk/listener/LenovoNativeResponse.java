// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): a loaded native ad. The stand-in never loads one.
package com.lenovo.sdk.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface LenovoNativeResponse {
    String getTitle();

    String getAdDescription();

    String getAppIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getVideoUrl();

    View getVideoView();

    boolean getDownLoadType();

    int getMaterialType();

    ViewGroup getAdContainer();

    void bindToView(Context context, List<View> clickViews);

    void registerLenovoNativeListener(Context context, LenovoNativeAdCallBackListener listener);

    void registerLenovoVideoNativeListener(Context context, LenovoNativeVideoListener listener);
}
