/*
 * Builds the dream home page: a grid of hot dreams, a grid of top-level categories, and below them
 * one DreamCategoryMainView per category with a preview of its dreams. onCreate loads the hot
 * dreams and categories synchronously and builds the adapters. createView wires the guide overlay,
 * search entry, back-to-top button and grid clicks, then starts loadCategoryDreams, which fills
 * categoryDreams on an io thread and hands off to bindCategories on the main thread. Category
 * choices, whether from the grid or from a section's more action, go to the host activity under
 * the category key.
 */
package com.bellerio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.activity.DreamDetailActivity;
import com.bellerio.adapter.DreamCategoryAdapter;
import com.bellerio.adapter.DreamResultAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.database.entity.DreamCategoryEntity;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.NoviceGuidanceUtil;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.NullCheckUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NoOpCompletableObserver;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.view.CustomScrollView;
import com.bellerio.view.DreamCategoryMainView;
import com.rj.util.statistic.StatisticHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DreamHomeFragment extends CalendarBaseFragment implements DreamCategoryMainView.OnMoreActionListener {
    private GridView hotGridView;
    private GridView categoryGrid;
    private ViewGroup categoryContainer;

    private DreamResultAdapter hotAdapter;
    private DreamCategoryAdapter categoryAdapter;
    private List<DreamEntity> hotDreams;
    private List<DreamCategoryEntity> categories;
    private CustomScrollView scrollView;
    private View backToTopView;
    /**
     * Scroll offset in pixels beyond which the back-to-top button shows; initData computes it.
     */
    private int scrollThreshold;

    /**
     * Holds one dream list per entry of categories, in the same order; bindCategories checks that
     * the sizes match.
     */
    private List<List<DreamEntity>> categoryDreams;
    private boolean guidanceEnabled = false;
    /**
     * A one-element array, so the flag travels by reference: showGuide, the dismiss callback and
     * isGuidanceDismissed all see the same element.
     */
    private boolean[] guidanceShowing = {false};

    private void loadCategoryDreams() {
        if (categories == null) {
            return;
        }

        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                // A fresh list on each run, so entries from an earlier load are never mixed in.
                categoryDreams = new ArrayList<>();
                // The limit starts at 9 and becomes 6 at the first direct category, and it is not
                // reset for later entries. Example: for categories plain, direct, plain the limits
                // passed are 9, 6, 6.
                int loadCount = 9;
                for (DreamCategoryEntity categoryEntity : categories) {
                    if (categoryEntity.isDirectCategory()) {
                        loadCount = 6;
                    }
                    List<DreamEntity> dreams = DreamDatabaseHelper.getDreamsByFirstCategory(categoryEntity.getId(),loadCount);
                    categoryDreams.add(dreams);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Runs on the main thread, where views may be changed.
                        bindCategories();
                    }
                });
    }

    /**
     * Controls whether the guide may be shown over the hot grid; the flag is stored on the
     * instance only.
     */
    public static DreamHomeFragment newInstance(boolean noviceReward) {
        DreamHomeFragment fragment = new DreamHomeFragment();
        fragment.guidanceEnabled = noviceReward;
        return fragment;
    }

    private void initData() {
        // Both queries run synchronously on the calling thread during onCreate, and the hot list
        // is limited to 8 entries.
        hotDreams = DreamDatabaseHelper.getHotDreams(8);
        categories = DreamDatabaseHelper.getTopCategories();
        hotAdapter = new DreamResultAdapter(getContext(), hotDreams);
        categoryAdapter = new DreamCategoryAdapter(getContext(), categories);
        // Screen height minus the DimenUtils.dpToPx result for 120 on this context.
        scrollThreshold = DimenUtils.getScreenHeight() - DimenUtils.dpToPx(getContext(),120.0F);
    }

    private void bindCategories() {
        // The background load may finish after the fragment is detached; in that case nothing is
        // bound.
        if(!isAdded()){
            return;
        }
        if (!NullCheckUtils.anyNull(getContext(), categoryContainer, categories, categoryDreams)
                && categoryContainer.getChildCount() <= 0 && categories.size() == categoryDreams.size()) {
            for (int i = 0; i < categories.size(); i++) {
                DreamCategoryEntity dreamCategoryEntity = categories.get(i);
                DreamCategoryMainView dreamCategoryMainView = new DreamCategoryMainView(getContext());
                dreamCategoryMainView.bind(dreamCategoryEntity, categoryDreams.get(i));
                // Each section reports its more action to onMoreAction below.
                dreamCategoryMainView.setMoreListener(this);
                categoryContainer.addView(dreamCategoryMainView);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dream_home, container, false);

        hotGridView = contentView.findViewById(R.id.dream_hot_gridview);
        // Anchored to the hot grid under the key dream_hot. The base class calls createView only
        // while no root view exists, so this runs at most once per fragment.
        NoviceGuidanceUtil.showGuide(this.guidanceShowing, this.guidanceEnabled
                , "dream_hot", getActivity(), hotGridView
                , new NoviceGuidanceUtil.CallBack() {
                    @Override
                    public void onDismiss() {
                        // Dismissal clears the shared flag, then opens the first hot dream through
                        // startFromGuide when any hot dream exists.
                        if (guidanceShowing != null && guidanceShowing.length > 0) {
                            guidanceShowing[0] = false;
                        }
                        StatisticHelper.reportEvent("周公解梦_新手引导蒙层_梦境类型点击");
                        if (hotDreams != null && hotDreams.size() > 0) {
                            DreamDetailActivity.startFromGuide(activity
                                    , hotDreams.get(0).getId()
                            );
                        }
                    }
                });
        categoryGrid = contentView.findViewById(R.id.dream_category_gridview);
        categoryContainer = contentView.findViewById(R.id.dream_category_main_parent_layout);
        contentView.findViewById(R.id.dream_main_search_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.onLoadingShown("search", true, false);
                }
            }
        }));

        scrollView = contentView.findViewById(R.id.dream_main_scroll_view);
        backToTopView = contentView.findViewById(R.id.dream_main_back_to_top_view);
        backToTopView.setVisibility(View.GONE);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                // t is the new vertical offset, and the visibility flips only when t crosses the
                // threshold. Example: with a threshold of 1500, an offset of 1600 shows the button
                // and 1400 hides it.
                if (t > scrollThreshold) {
                    if(backToTopView.getVisibility() != View.VISIBLE){
                        backToTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(backToTopView.getVisibility() == View.VISIBLE){
                        backToTopView.setVisibility(View.GONE);
                    }
                }
            }
        });

        backToTopView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (scrollView != null) {
                    // FOCUS_UP makes fullScroll jump to the top of the scroll view.
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        }));
        hotGridView.setAdapter(hotAdapter);
        categoryGrid.setAdapter(categoryAdapter);

        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rapid repeated taps are dropped before any lookup; exceptions from the
                    // lookup, navigation or reporting are caught and only printed.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Object o = parent.getItemAtPosition(position);
                    if (o instanceof DreamEntity) {
                        int dreamId = ((DreamEntity) o).getId();
                        DreamDetailActivity.startWithId(getContext(), dreamId);
                    }
                    StatisticHelper.reportEvent("XQLM_免费测算_周公解梦详情_点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here the fast-click check sits outside the try, and only DreamCategoryEntity
                // items reach the activity.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                try {
                    Object o = parent.getItemAtPosition(position);
                    if (o instanceof DreamCategoryEntity && activity != null) {
                        // Uses the same category key as onMoreAction, so grid taps and section
                        // actions reach the host the same way.
                        activity.onDataReceived("category", o);
                    }
                    StatisticHelper.reportEvent("XQLM_免费测算_周公解梦详情_点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Started after categoryContainer is found; without the container, bindCategories would
        // skip binding when the load finishes.
        loadCategoryDreams();
        return contentView;
    }

    public boolean isGuidanceDismissed() {
        // True when no guide is showing; a missing flag array also counts as dismissed.
        if (guidanceShowing != null && guidanceShowing.length > 0) {
            return !guidanceShowing[0];
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void onMoreAction(DreamCategoryEntity category) {
        // Null categories and a missing host activity are ignored.
        if (activity != null && category != null) {
            activity.onDataReceived("category", category);
        }
    }
}
