/*
 * Shows the child categories of the category whose id arrives in the ARG_CATEGORY_ID argument as a
 * selectable grid in a list header, and lists the dreams of the selected child below that grid.
 * onCreate resolves the argument category and builds adapters. createView inflates the layout,
 * header, search entry and back-to-top button. initView loads the child categories and, through
 * refreshView, selects selectedIndex before loadDreams queries the database on an io thread. A tap
 * on a different grid item changes the selection and reloads, and results that arrive for a
 * category no longer selected are dropped.
 */
package com.bellerio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.adapter.DreamCategoryAdapter;
import com.bellerio.adapter.DreamListAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.database.entity.DreamCategoryEntity;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NoOpCompletableObserver;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DreamCategoryFragment extends CalendarBaseFragment {
    /**
     * Read with getInt, so a missing key looks up category id 0.
     */
    public static final String ARG_CATEGORY_ID = "category_id";
    private DreamCategoryEntity argCategory;
    private DreamCategoryEntity selectedCategory;
    /**
     * Starts at 0, so the first child category is selected on the first initView; it survives view
     * recreation because the fragment instance keeps it.
     */
    private int selectedIndex;
    private TextView titleView;
    private View searchLayout;
    private GridView secondGridView;
    private TextView secondTitleView;
    private ListView dropDownList;
    private List<DreamCategoryEntity> categories;
    private DreamCategoryAdapter categoryAdapter;
    private DreamListAdapter dropDownAdapter;
    /**
     * Replaced as a whole on the main thread by each load that is still current, never changed in
     * place here.
     */
    private List<DreamEntity> dreams = new ArrayList<>();
    private View backToTopView;
    private View headerGridLayout;
    /**
     * -1 means the first page size has not been measured yet; the scroll listener sets it.
     */
    private int scrollThreshold = -1;

    private void initHeader(View headerView) {
        headerGridLayout = headerView.findViewById(R.id.dream_category_header_grid_layout);
        titleView = headerView.findViewById(R.id.dream_category_title_view);
        secondGridView = headerView.findViewById(R.id.dream_category_second_gridview);
        secondTitleView = headerView.findViewById(R.id.dream_category_second_title_view);

        secondGridView.setAdapter(categoryAdapter);
        secondGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the category that is already selected neither reselects nor reloads.
                if (position == selectedIndex) {
                    return;
                }
                selectCategory(position);
                loadDreams();
            }
        });
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            int id = args.getInt(ARG_CATEGORY_ID);
            // Resolves the argument id to the parent category whose children later fill the grid.
            argCategory = DreamDatabaseHelper.getCategoryById(id);
        }

        // Adapters start on an empty list because the child categories are only known in initView,
        // which hands them over through setCategories.
        categories = new ArrayList<>();
        categoryAdapter = new DreamCategoryAdapter(getContext(), categories);
        dropDownAdapter = new DreamListAdapter(getContext(), false);
    }

    private void loadDreams() {
        if (selectedCategory == null) {
            return;
        }
        // Captured so the callback can tell whether the selection changed while the query ran.
        final DreamCategoryEntity category = selectedCategory;
        // Carries the list from the io thread to the main-thread callback.
        final AtomicReference<List<DreamEntity>> result = new AtomicReference<>();

        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) {
                // Runs on the io thread and builds a local list; the main-thread callback
                // assigns it to the dreams field, so the field is never mutated while bound.
                List<DreamEntity> dreams;
                // Wiki categories split into flagged and unflagged dreams, and each non-empty
                // group is preceded by a named header entry. Example: 2 flagged and 3 unflagged
                // dreams give 7 entries: header, 2 dreams, header, 3 dreams.
                if (category.isDreamWiKi()) {
                    List<DreamEntity> hotDreams = DreamDatabaseHelper.getDreamsBySecondCategoryAndFlag(
                            category.getId(), true);
                    List<DreamEntity> coomonDreams = DreamDatabaseHelper.getDreamsBySecondCategoryAndFlag(
                            category.getId(), false);
                    dreams = new ArrayList<>();
                    if (hotDreams != null && hotDreams.size() > 0) {
                        // Section header entry, marked by id -1
                        DreamEntity placeHolder = new DreamEntity();
                        placeHolder.setId(-1);
                        placeHolder.setName("热门百科");
                        dreams.add(placeHolder);
                        dreams.addAll(hotDreams);
                    }

                    if (coomonDreams != null && coomonDreams.size() > 0) {
                        DreamEntity placeHolder = new DreamEntity();
                        placeHolder.setId(-1);
                        placeHolder.setName("百科大全");
                        dreams.add(placeHolder);
                        dreams.addAll(coomonDreams);
                    }
                } else {
                    // Other categories use a single query without header entries.
                    dreams = DreamDatabaseHelper.getDreamsBySecondCategory(category.getId());
                }
                result.set(dreams);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Skips the result once the fragment is detached, or when a newer
                        // selection has started its own load, so a slow query cannot overwrite the
                        // current list.
                        if(!isAdded() || dropDownAdapter == null || category != selectedCategory){
                            return;
                        }
                        dreams = result.get();
                        // Passes the same wiki flag that decided whether id -1 header entries were
                        // added.
                        dropDownAdapter.setDreams(dreams, selectedCategory != null && selectedCategory.isDreamWiKi());
                    }
                });
    }

    private void selectCategory(int index) {
        // An out-of-range index, which is any index when the list is empty or null, leaves the
        // previous selection untouched.
        if (categories != null && index >= 0 && index < categories.size()) {
            for (int i = 0; i < categories.size(); i++) {
                // Clears the flag on every other entity so only the chosen one is marked before
                // the grid redraws.
                categories.get(i).setSelect(i == index);
            }
            selectedIndex = index;
            selectedCategory = categories.get(index);
            categoryAdapter.notifyDataSetChanged();
        }

        // Runs even when the index was rejected, showing the previous selection's name, or an
        // empty string if nothing is selected.
        secondTitleView.setText(selectedCategory != null ? selectedCategory.getName() : "");
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dream_category, container, false);

        searchLayout = contentView.findViewById(R.id.dream_category_search_layout);
        searchLayout.requestFocus();
        searchLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    // The host activity handles search; this fragment only signals the request
                    // with the search key.
                    activity.onLoadingShown("search", true, false);
                }

                if (searchLayout != null) {
                    searchLayout.requestFocus();
                }
            }
        }));

        dropDownList = contentView.findViewById(R.id.dream_category_drop_down_list_view);

        // Inflated without a parent and added before setAdapter, since ListView before API 19
        // rejects headers added after an adapter is set.
        View headerView = inflater.inflate(R.layout.item_dream_category_drop_down_header, null);
        initHeader(headerView);
        dropDownList.addHeaderView(headerView);

        dropDownList.setAdapter(dropDownAdapter);

        backToTopView = contentView.findViewById(R.id.dream_category_back_to_top_view);
        backToTopView.setVisibility(View.GONE);
        dropDownList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Calls with one or no visible item are ignored, so an unmeasured layout cannot
                // set the threshold.
                if (visibleItemCount <= 1) {
                    return;
                }
                // Remember the first page size and show the button once scrolled past it
                if (visibleItemCount > 0 && scrollThreshold <= 1) {
                    scrollThreshold = visibleItemCount;
                }
                if (scrollThreshold <= 1) {
                    return;
                }
                // The header row is position 0. Example: a first page of 8 rows gives a threshold
                // of 8, so the button appears once row 7 or later is the top row and hides again
                // above that.
                if (firstVisibleItem >= scrollThreshold - 1) {
                    if (backToTopView.getVisibility() != View.VISIBLE) {
                        backToTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backToTopView.getVisibility() == View.VISIBLE) {
                        backToTopView.setVisibility(View.GONE);
                    }
                }
            }
        });

        backToTopView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (dropDownList != null) {
                    // Scrolls back to position 0, the header, with no offset, over 150 ms.
                    dropDownList.smoothScrollToPositionFromTop(0, 0, 150);
                }
            }
        }));
        return contentView;
    }

    @Override
    protected void initView(View rootView) {
        if (argCategory != null) {
            // Child categories are fetched synchronously on the main thread each time the view is
            // created, replacing the list the adapter was built with.
            categories = DreamDatabaseHelper.getChildCategories(argCategory.getId());
        }

        // Hidden for zero or one child; a null list falls to the visible branch.
        if (categories != null && categories.size() <= 1) {
            headerGridLayout.setVisibility(View.GONE);
        } else {
            headerGridLayout.setVisibility(View.VISIBLE);
        }

        categoryAdapter.setCategories(categories);

        // refreshView must come before loadDreams: onRefreshData selects a category, and
        // loadDreams returns early while none is selected.
        refreshView();

        loadDreams();
    }

    @Override
    protected void onRefreshData() {
        // The title shows the parent category and the second title shows the selected child.
        titleView.setText(argCategory != null ? argCategory.getName() : "");
        selectCategory(selectedIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }
}
