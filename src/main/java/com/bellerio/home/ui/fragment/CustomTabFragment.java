/*
 * Custom web-page tab: supplies the immersive content layout to the web-view tab base class and
 * looks up its tab configuration by type code 13.
 */
package com.bellerio.home.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellerio.R;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.config.entity.TabEntity;

/**
 * 自定义webviewTab
 */
public class CustomTabFragment extends WebViewTabFragment {


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // A null inflater yields null instead of a content view.
        if (inflater == null) {
            return null;
        }
        return inflater.inflate(R.layout.fragment_custom_tab_immersive, container, false);
    }

    @Override
    protected TabEntity getTabEntity() {
        return TabManager.findTabByType(13);
    }

}
