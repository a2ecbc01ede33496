// Stand-in for Fragmentation (me.yokeyword.fragmentation): support visibility (resumed, shown, visible
// to the user, parent visible) and the child back stack of a SupportFragment.
package me.yokeyword.fragmentation;

import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.internal.OooO00o;

public class SupportFragmentDelegate {
    private static final long DEFAULT_ANIM_DURATION = 300L;

    private final ISupportFragment supportFragment;
    private final Fragment fragment;
    private boolean supportVisible;
    private OooO00o animatorHelper;

    public SupportFragmentDelegate(ISupportFragment supportFragment) {
        this.supportFragment = supportFragment;
        this.fragment = (Fragment) supportFragment;
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    private OooO00o getAnimatorHelper() {
        if (animatorHelper == null && fragment.getContext() != null) {
            FragmentActivity activity = fragment.getActivity();
            FragmentAnimator animator = activity instanceof SupportActivity
                    ? ((SupportActivity) activity).getSupportDelegate().getFragmentAnimator()
                    : new FragmentAnimator();
            animatorHelper = new OooO00o(fragment.getContext(), animator);
        }
        return animatorHelper;
    }

    /** How long the fragment's pop-exit animation runs; the action queue waits that long after a pop. */
    public long getExitAnimDuration() {
        OooO00o helper = getAnimatorHelper();
        return helper != null ? helper.OooO0o.getDuration() : DEFAULT_ANIM_DURATION;
    }

    /** A blank animation that keeps the view while its parent is removed; null for the default. */
    public Animation onCreateAnimation() {
        OooO00o helper = getAnimatorHelper();
        return helper != null ? helper.OooO00o(fragment) : null;
    }

    private boolean isVisibleToUser() {
        if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment)
                || ((ISupportFragment) parent).getSupportDelegate().isSupportVisible();
    }

    public void onResume() {
        if (!supportVisible && isVisibleToUser()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (supportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!fragment.isResumed()) {
            return;
        }
        if (hidden && supportVisible) {
            dispatchSupportVisible(false);
        } else if (!hidden && !supportVisible && isVisibleToUser()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!fragment.isResumed()) {
            return;
        }
        if (!isVisibleToUser && supportVisible) {
            dispatchSupportVisible(false);
        } else if (isVisibleToUser && !supportVisible && isVisibleToUser()) {
            dispatchSupportVisible(true);
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        supportVisible = visible;
        if (visible) {
            supportFragment.onSupportVisible();
        } else {
            supportFragment.onSupportInvisible();
        }
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof ISupportFragment)) {
                continue;
            }
            SupportFragmentDelegate childDelegate = ((ISupportFragment) child).getSupportDelegate();
            if (visible && !childDelegate.supportVisible && child.isResumed() && childDelegate.isVisibleToUser()) {
                childDelegate.dispatchSupportVisible(true);
            } else if (!visible && childDelegate.supportVisible) {
                childDelegate.dispatchSupportVisible(false);
            }
        }
    }

    /** Pops the child fragment back stack. */
    public void popChild() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof SupportActivity) {
            ((SupportActivity) activity).getSupportDelegate().pop(fragment.getChildFragmentManager());
        } else {
            fragment.getChildFragmentManager().popBackStack();
        }
    }
}
