/*
 * Activities web-page tab: supplies its content layout to the web-view tab base class and looks up
 * its tab configuration by type code 4.
 */
package com.bellerio.home.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellerio.R;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.config.entity.TabEntity;

/**
 * 功能活动tab
 */
public class ActivitiesTabFragment extends WebViewTabFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {

        // Without an inflater, no content view is created and null is returned.
        if (inflater == null) {
            return null;
        }

        return inflater.inflate(R.layout.fragment_activities_tab, container, false);
    }

    @Override
    protected TabEntity getTabEntity() {
        return TabManager.findTabByType(4);
    }
}
