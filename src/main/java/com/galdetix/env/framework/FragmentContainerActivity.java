/*
 * Hosts any BaseFragment subclass in one reusable activity. startFragment or startFragmentWithFlag
 * puts the fragment class and its argument bundle into the launch extras through
 * ActivityNavigator. handleExtras reads them back into two public fields, and initViews builds the
 * fragment from those fields by reflection and places it in R.id.activity_container. initViews
 * only adds a fragment once handleExtras has filled fragmentClass.
 */
package com.galdetix.env.framework;

import app.ui.base.ActivityNavigator;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.BundleBuilder;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galdetix.env.R;

/**
 * @描述：    扩展BaseActivity，只需要将Fragment的class类传递过来即可复用活动容器
 */
public class FragmentContainerActivity extends BaseActivity {

    /**
     * The launchers and handleExtras share these keys, so a key renamed on one side breaks the
     * hand-off.
     */
    public static final String FRAGMENT_CLASS_KEY = "param_fragment_class";
    public static final String FRAGMENT_EXTRAS_KEY = "param_fragment_extras";

    public Class<? extends BaseFragment> fragmentClass;
    public Bundle fragmentExtras;

    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentClass, Bundle fragmentExtra) {
        // A plain launch, without the single-top flag.
        startFragmentWithFlag(context, fragmentClass, false, fragmentExtra);
    }

    public static void startFragmentWithFlag(Context context, Class<? extends BaseFragment> fragmentClass, boolean useSingleTopFlag,
                                             Bundle fragmentExtra) {
        // Class objects are Serializable, so the fragment class itself travels in the extras. The
        // caller's bundle is nested under its own key and later becomes the fragment's arguments.
        ActivityNavigator.startActivityWithBuilders( context,
                FragmentContainerActivity.class,
                useSingleTopFlag,
                BundleBuilder.create()
                        .putSerializable(FRAGMENT_CLASS_KEY, fragmentClass)
                        .putBundle(FRAGMENT_EXTRAS_KEY, fragmentExtra));
    }

    @Override
    public void initViews() {
        BaseFragment fragment = createFragment();
        if (fragment != null) {
            replaceFragment(fragment, R.id.activity_container);
        }
    }

    private BaseFragment createFragment() {
        try {
            // Fragment.instantiate builds the fragment through its public no-argument constructor
            // and attaches fragmentExtras as its arguments. A null fragmentClass, a missing
            // constructor or a class that is not a BaseFragment each throws here and yields null,
            // so initViews then adds nothing.
            return (BaseFragment) Fragment.instantiate(this, fragmentClass.getName(), fragmentExtras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void handleExtras(@NonNull Bundle extras) {
        super.handleExtras(extras);
        try {
            // A stored value that is not a Class throws ClassCastException here, which is caught,
            // and both fields keep their earlier values.
            fragmentClass = (Class<? extends BaseFragment>) extras.getSerializable(FRAGMENT_CLASS_KEY);
            fragmentExtras = extras.getBundle(FRAGMENT_EXTRAS_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
