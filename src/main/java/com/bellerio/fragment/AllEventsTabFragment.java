package com.bellerio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.utils.LimitClickWrapper;

/**
 * The events tab (also the page of AllEventsActivity): reminders and notes, two pages under two
 * title tabs. The back control shows only when the arguments ask for it (a page of its own).
 */
public class AllEventsTabFragment extends BaseTabFragment {

    private static final int PAGE_REMINDER = 0;
    private static final int PAGE_NOTE = 1;

    /**
     * Colors in ARGB, fully opaque.
     */
    private static final int TAB_SELECTED_COLOR = Color.parseColor("#FFE04F4C");
    private static final int TAB_NORMAL_COLOR = Color.parseColor("#FF333333");

    private ViewPager viewPager;
    private TextView reminderTab;
    private TextView noteTab;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_events, container, false);
    }

    @Override
    protected void onViewInflated(View rootView) {
        // Missing arguments hide the back control.
        boolean showBack = getArguments() != null && getArguments().getBoolean(ARG_SHOW_BACK, false);
        View backView = rootView.findViewById(R.id.title_back);
        backView.setVisibility(showBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new LimitClickWrapper(v -> onBackPressedSupport()));

        reminderTab = rootView.findViewById(R.id.tv_reminder);
        noteTab = rootView.findViewById(R.id.tv_note);
        viewPager = rootView.findViewById(R.id.vp_reminder_events);

        // The root view is reused when the view is recreated; the pages are set up only once.
        if (viewPager.getAdapter() == null) {
            // The pages live inside this fragment, so they use the child fragment manager.
            viewPager.setAdapter(new EventsPagerAdapter(getChildFragmentManager()));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTabs(position);
                }
            });
        }
        reminderTab.setOnClickListener(new LimitClickWrapper(v -> viewPager.setCurrentItem(PAGE_REMINDER)));
        noteTab.setOnClickListener(new LimitClickWrapper(v -> viewPager.setCurrentItem(PAGE_NOTE)));
        // Re-marks the tab of the current page after a view recreation. onPageSelected fires only
        // on a page change.
        updateTabs(viewPager.getCurrentItem());
    }

    private void updateTabs(int position) {
        // Each tab's selected state and color are set together from the same page index.
        reminderTab.setSelected(position == PAGE_REMINDER);
        reminderTab.setTextColor(position == PAGE_REMINDER ? TAB_SELECTED_COLOR : TAB_NORMAL_COLOR);
        noteTab.setSelected(position == PAGE_NOTE);
        noteTab.setTextColor(position == PAGE_NOTE ? TAB_SELECTED_COLOR : TAB_NORMAL_COLOR);
    }

    private static class EventsPagerAdapter extends FragmentPagerAdapter {

        EventsPagerAdapter(@NonNull androidx.fragment.app.FragmentManager fm) {
            // Only the visible page is resumed. The other page stays at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than PAGE_NOTE gives reminders. getCount keeps positions to 0 and
            // 1.
            return position == PAGE_NOTE ? new NoteEventsFragment() : new ReminderEventsFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
