/*
 * Base fragment that wraps a subclass's content view in a shared layout with a loading indicator,
 * a load-failure panel and a retry button. createView inflates that layout, caches the three
 * views, then inserts the subclass's content as the container's first child. The show/hide methods
 * switch the two overlays, and every helper returns silently while its cached views are still
 * null.
 */
package com.bellerio.home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public abstract class LoadingFragment extends BaseTabFragment {

    private View llLoadFail;

    private View loadingView;

    private View retryView;

    @Override
    @Deprecated
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an inflater no layout is built, so the cached views stay unset and the show/hide
        // and retry helpers do nothing.
        if (inflater == null) {
            return null;
        }
        View layoutView = inflater.inflate(R.layout.fragment_loading, container, false);
        ViewGroup flContainer = (ViewGroup) layoutView.findViewById(R.id.fl_container);
        loadingView = layoutView.findViewById(R.id.ll_loading);
        llLoadFail = layoutView.findViewById(R.id.ll_load_fail);
        retryView = layoutView.findViewById(R.id.tv_retry);

        // Any Throwable from the subclass's content creation is swallowed and yields a null view,
        // even though the overlay views were already cached above.
        try {
            View contentView = createContentView(inflater, container);

            // A null content view is allowed; the layout then holds only the loading and failure
            // views.
            if (contentView != null) {
                flContainer.addView(contentView, 0);
            }

            return layoutView;
        } catch (Throwable error) {
            return null;
        }
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    protected abstract void onViewInflated(View inflatedView);

    protected void setRetryClickListener(OnLimitClickListener listener) {
        if (retryView == null) {
            return;
        }

        retryView.setOnClickListener(new LimitClickWrapper(listener));
    }

    protected void showLoadFail() {
        if (loadingView == null || llLoadFail == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        llLoadFail.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (loadingView == null || llLoadFail == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
        llLoadFail.setVisibility(View.GONE);
    }

    protected void showLoading() {
        if (loadingView == null || llLoadFail == null) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        llLoadFail.setVisibility(View.GONE);
    }
}
