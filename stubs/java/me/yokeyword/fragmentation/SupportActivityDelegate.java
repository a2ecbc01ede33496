// Stand-in for Fragmentation (me.yokeyword.fragmentation): does SupportActivity's fragment work on the
// androidx FragmentManager, queued through the action queue (me.yokeyword.fragmentation.OooOO0).
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IdRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.OooOO0.OooO00o;
import me.yokeyword.fragmentation.OooOO0.OooO0O0;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final FragmentActivity activity;
    private final OooO0O0 actionQueue = new OooO0O0(new Handler(Looper.getMainLooper()));
    private FragmentAnimator fragmentAnimator = new FragmentAnimator();

    public SupportActivityDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    /** Runs the action after the fragment work queued before it. */
    public void post(final Runnable runnable) {
        actionQueue.OooO0Oo(new OooO00o() {
            @Override
            public void OooO00o() {
                runnable.run();
            }
        });
    }

    /** Runs a transaction at once when nothing waits in the queue, else after what waits. */
    void commit(final FragmentManager fragmentManager, final FragmentTransaction transaction) {
        actionQueue.OooO0Oo(new OooO00o(OooO00o.OooO_3, fragmentManager) {
            @Override
            public void OooO00o() {
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /** Pops the manager's back stack; the next action waits for the top fragment's exit animation. */
    void pop(final FragmentManager fragmentManager) {
        actionQueue.OooO0Oo(new OooO00o(OooO00o.OooO0o, fragmentManager) {
            @Override
            public void OooO00o() {
                if (!fragmentManager.isStateSaved()) {
                    fragmentManager.popBackStack();
                }
            }
        });
    }

    /** Adds the fragments to the container (tagged with their class names) and shows the one at showPosition. */
    public void addFragment(@IdRes int containerId, int showPosition, ISupportFragment... fragments) {
        addFragment(getFragmentManager(), containerId, showPosition, fragments);
    }

    void addFragment(FragmentManager fragmentManager, @IdRes int containerId, int showPosition,
                     ISupportFragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        commit(fragmentManager, transaction);
    }

    /** Shows one fragment and hides another; with no fragment to hide, hides all the others. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        showHideFragment(getFragmentManager(), showFragment, hideFragment);
    }

    void showHideFragment(FragmentManager fragmentManager, ISupportFragment showFragment,
                          ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != show && fragment instanceof ISupportFragment) {
                    transaction.hide(fragment);
                }
            }
        } else if (hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        commit(fragmentManager, transaction);
    }

    /** The activity's back press: the active fragment first, then the activity's onBackPressedSupport. */
    public void onBackPressed() {
        if (SupportHelper.dispatchBackPressed(SupportHelper.getActiveFragment(getFragmentManager()))) {
            return;
        }
        ((SupportActivity) activity).onBackPressedSupport();
    }

    /** Pops the back stack while it holds more than one entry, else closes the activity. */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop(getFragmentManager());
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }
}
