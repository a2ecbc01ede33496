// Stand-in for Fragmentation (me.yokeyword.fragmentation): an AppCompatActivity that hosts
// SupportFragments and routes the back press through them.
package me.yokeyword.fragmentation;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onBackPressed() {
        mDelegate.onBackPressed();
    }

    /** Called when no fragment consumed the back press. */
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    /** Runs the action after the fragment work queued before it. */
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void addFragment(@IdRes int containerId, int showPosition, ISupportFragment... fragments) {
        mDelegate.addFragment(containerId, showPosition, fragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    @Nullable
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
