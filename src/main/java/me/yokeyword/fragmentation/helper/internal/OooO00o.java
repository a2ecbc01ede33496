/*
 * Loads and holds the four fragment transition animations from a FragmentAnimator, loading
 * R.anim.no_anim for any resource id of 0. OooO0oo stores the animator and reloads all four, so a
 * later call replaces the public fields. The class also hands out a no_anim animation loaded on
 * first use and an empty Animation created on first use. For a visible pager page, or a shown
 * child of a removing parent, OooO00o(Fragment) returns an empty animation as long as the exit
 * one.
 */
package me.yokeyword.fragmentation.helper.internal;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 动画助手类
 */
public final class OooO00o {
    /**
     * Filled by OooO0oo, so never null after construction: OooO0OO from getEnter(), OooO0o0 from
     * getPopEnter(), OooO0Oo from getExit(), OooO0o from getPopExit().
     */
    public Animation OooO0OO;
    public Animation OooO0o0;
    public Animation OooO0Oo;
    public Animation OooO0o;

    private Animation OooO00o; // no_anim，按需加载
    private Animation OooO0O0; // 空动画，按需创建
    private Context OooO0oO;

    private FragmentAnimator OooO0oo;

    public OooO00o(Context context, FragmentAnimator animator) {
        OooO0oO = context;
        OooO0oo(animator);
    }

    private Animation OooO0Oo() {
        if (OooO0oo.getEnter() == 0) {
            // An id of 0 is never passed to loadAnimation; the no_anim resource is loaded in its
            // place.
            OooO0OO = AnimationUtils.loadAnimation(OooO0oO, R.anim.no_anim);
        } else {
            OooO0OO = AnimationUtils.loadAnimation(OooO0oO, OooO0oo.getEnter());
        }
        return OooO0OO;
    }

    private Animation OooO0o() {
        if (OooO0oo.getPopEnter() == 0) {
            OooO0o0 = AnimationUtils.loadAnimation(OooO0oO, R.anim.no_anim);
        } else {
            OooO0o0 = AnimationUtils.loadAnimation(OooO0oO, OooO0oo.getPopEnter());
        }
        return OooO0o0;
    }

    private Animation OooO0o0() {
        if (OooO0oo.getExit() == 0) {
            OooO0Oo = AnimationUtils.loadAnimation(OooO0oO, R.anim.no_anim);
        } else {
            OooO0Oo = AnimationUtils.loadAnimation(OooO0oO, OooO0oo.getExit());
        }
        return OooO0Oo;
    }

    private Animation OooO0oO() {
        if (OooO0oo.getPopExit() == 0) {
            OooO0o = AnimationUtils.loadAnimation(OooO0oO, R.anim.no_anim);
        } else {
            OooO0o = AnimationUtils.loadAnimation(OooO0oO, OooO0oo.getPopExit());
        }
        return OooO0o;
    }

    /**
     * ViewPager中可见的Fragment，或父Fragment正在移除且自身未隐藏时，返回一个与OooO0Oo时长相同的空动画，否则返回null
     */
    @Nullable
    public Animation OooO00o(Fragment nextFragment) {
        if ((nextFragment.getTag() != null && nextFragment.getTag().startsWith("android:switcher:")
                && nextFragment.getUserVisibleHint()) || (nextFragment.getParentFragment() != null
                && nextFragment.getParentFragment().isRemoving() && !nextFragment.isHidden())) {

            Animation animation = new Animation() {
            };
            // The constructor has already filled OooO0Oo through OooO0oo. This empty animation
            // changes nothing on screen but lasts exactly as long as the exit animation.
            animation.setDuration(OooO0Oo.getDuration());
            return animation;
        }
        return null;
    }

    public Animation OooO0O0() {
        // This animation is cached apart from the four direction fields, so calling OooO0oo again
        // does not reload it.
        if (OooO00o == null) {
            OooO00o = AnimationUtils.loadAnimation(OooO0oO, R.anim.no_anim);
        }
        return OooO00o;
    }

    public Animation OooO0OO() {
        if (OooO0O0 == null) {
            OooO0O0 = new Animation() {
            };
        }
        return OooO0O0;
    }

    /**
     * Each call inflates new Animation objects for all four fields, so code that still holds the
     * old instances keeps the old animations.
     */
    public void OooO0oo(FragmentAnimator animator) {
        this.OooO0oo = animator;
        OooO0Oo();
        OooO0o0();
        OooO0o();
        OooO0oO();
    }
}
