package com.bellerio.wish.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A page of a ViewPager/ViewPager2. The page's view is created once (firstCreateView) and set up
 * once (performActionWithView); when the pager re-creates the page's view, the same view is given
 * back.
 */
public abstract class ViewPagerFragment extends Fragment {

    protected Context mContext;

    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null until the fragment is attached.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onDestroyView and handed back when the pager creates the page
        // again.
        if (rootView != null) {
            // A view can have only one parent; adding it to the new container while it is still
            // attached would throw.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = firstCreateView(inflater, container, savedInstanceState);
        // Runs once per fragment instance, so setup here is not repeated when the view is reused.
        performActionWithView(rootView);
        return rootView;
    }

    /** The page the pager shows: a pager resumes only its current page. */
    protected boolean isFragmentVisible() {
        return isResumed() && !isHidden();
    }

    protected abstract View firstCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void performActionWithView(View view);
}
