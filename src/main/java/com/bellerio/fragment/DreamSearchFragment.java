/*
 * Runs a search over dream entries. Typing into the edit field starts a background SearchTask that
 * queries the database and posts the matches to SearchAdapter on the UI thread. An empty field
 * shows the saved search history as tappable tags instead. Each keystroke cancels the previous
 * task, and lastSearchTime, stamped by each new task's constructor, lets a stale task drop its
 * results even when cancel comes too late. Tapping a result opens its detail screen and records it
 * in DreamSearchHistory, which onDestroy writes out; initView and every listener rely on the views
 * that createView looks up first.
 */
package com.bellerio.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.activity.DreamDetailActivity;
import com.bellerio.bean.CustomTag;
import com.bellerio.data.DreamSearchHistory;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.CustomTagView;

import java.util.ArrayList;
import java.util.List;

public class DreamSearchFragment extends CalendarBaseFragment {

    /**
     * Used as the monitor in SearchTask.run; a string literal is one interned object, so every
     * task locks the same monitor and result building by overlapping tasks runs one at a time.
     */
    private static final String LOCK_TAG = "dream_lock_tag";
    private EditText searchEdit;
    private View cancelButton;
    private View clearButton;
    private View historyLayout;
    private CustomTagView historyTagView;
    private ListView resultList;
    private SearchAdapter resultAdapter;
    private View noResultLayout;
    /**
     * Most recently started search, kept only so the next keystroke can cancel it.
     */
    private SearchTask searchTask;
    /**
     * Saved in createView so SearchAdapter.getView can inflate rows.
     */
    private LayoutInflater inflater;

    /**
     * Time of the last keyboard hide that hideKeyboard accepted, used to ignore repeats within 150
     * ms.
     */
    private long lastScrollTime;
    /**
     * Start time of the newest SearchTask; each task compares it with its own startTime to tell
     * whether it is still the latest.
     */
    private long lastSearchTime;

    /**
     * On confirm, the stored history is cleared and the tags are rebuilt, which hides the history
     * block if the store then returns nothing.
     */
    private void showClearAllDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setContent("确认删除全部历史记录？");
        dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                DreamSearchHistory.clearHistory(getContext());
                refreshHistory();
            }
        });
        dialog.showAndReport();
    }

    /**
     * Clears all tags before adding, so repeat calls never duplicate them; each tag carries its
     * DreamEntity as data, which the tag click listener casts back. The visibility set here
     * ignores the search text, so a caller that runs while a query is typed must hide
     * historyLayout again.
     */
    private void refreshHistory() {
        historyTagView.clearTags();
        List<DreamEntity> history = DreamSearchHistory.getHistory(getContext());
        if (history != null && history.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            for (DreamEntity entity : history) {
                CustomTag tag = new CustomTag(entity.getName());
                tag.setData(entity);
                historyTagView.addTag(tag);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_dream_search, container, false);

        searchEdit = view.findViewById(R.id.dream_search_edit_view);
        // The TextWatcher is attached further down, so this reset starts no search and touches
        // none of the views that are not looked up yet.
        searchEdit.setText("");

        cancelButton = view.findViewById(R.id.dream_search_cancel_view);
        // setText("") fires the TextWatcher first, which may show history again when tags exist;
        // the explicit GONE for historyLayout afterwards overrides that before the screen is left
        // through onBackPressed.
        cancelButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(final View v) {
                searchEdit.setText("");
                clearButton.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                searchEdit.clearFocus();
                AppUtils.hideKeyboard(getContext(), searchEdit);
                activity.onBackPressed();
            }
        }));

        clearButton = view.findViewById(R.id.dream_edit_clear_view);
        // Only empties the text; the TextWatcher then hides the results and this button and brings
        // back history.
        clearButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(final View v) {
                searchEdit.setText("");
            }
        }));

        historyLayout = view.findViewById(R.id.dream_home_search_history_layout);
        historyTagView = view.findViewById(R.id.dream_home_search_history_tagview);
        historyTagView.setMaxLine(2);
        View deleteView = view.findViewById(R.id.dream_home_search_history_delete);
        deleteView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                showClearAllDialog();
            }
        }));

        resultList = view.findViewById(R.id.dream_home_search_result_list);
        noResultLayout = view.findViewById(R.id.dream_home_search_no_result_layout);

        resultAdapter = new SearchAdapter();
        resultList.setAdapter(resultAdapter);
        // getItemAtPosition goes through SearchAdapter.getItem, which returns the DreamEntity, or
        // null for an out-of-range position; ClickUtils.isFastClick drops rapid repeat taps before
        // that.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Object item = parent.getItemAtPosition(position);
                    if (item != null && item instanceof DreamEntity) {
                        DreamEntity entity = (DreamEntity) item;
                        //搜索结果跳转
                        DreamDetailActivity.startWithId(getContext(), entity.getId());
                        //保存记录，刷新历史搜索
                        DreamSearchHistory.addHistory(getContext(), entity);
                        refreshHistory();
                        // refreshHistory shows historyLayout whenever history exists, so it is
                        // hidden again while a query is still on screen.
                        if (!TextUtils.isEmpty(searchEdit.getText())) {
                            historyLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When the user starts dragging the list, focus is dropped and the keyboard hidden through
        // the throttled hideKeyboard.
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    if (getActivity() != null) {
                        View focus = getActivity().getCurrentFocus();
                        if (focus != null) {
                            focus.clearFocus();
                        }
                    }
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<SearchItem> items = new ArrayList<>();
                String key = searchEdit.getText().toString();
                // Empty query: results are hidden and the adapter emptied, and history shows only
                // if tags exist.
                if (TextUtils.isEmpty(key)) {
                    clearButton.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    if (historyTagView.getTagsCount() > 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                    }

                    items.clear();
                    if (resultAdapter != null) {
                        resultAdapter.setItems(items);
                    }
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.VISIBLE);
                    // Only a finished SearchTask turns the no-result view back on.
                    noResultLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    if (searchTask != null) {
                        searchTask.cancel();
                    }
                    searchTask = new SearchTask(System.currentTimeMillis(), key);
                    searchTask.start();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the tapped tag's entity; unlike a result click, this does not touch the saved
        // history.
        historyTagView.setOnTagClickListener(new CustomTagView.OnTagClickListener() {
            @Override
            public void onTagClick(CustomTag tag, int position) {
                if (tag == null) {
                    return;
                }
                DreamEntity entity = (DreamEntity) tag.getData();
                if (entity != null) {
                    DreamDetailActivity.startWithId(getContext(), entity.getId());
                }
            }
        });
        return view;
    }

    @Override
    protected void initView(View rootView) {
        // Forced visible first, but refreshHistory hides it again when no history is stored.
        historyLayout.setVisibility(View.VISIBLE);
        refreshHistory();
        //弹出键盘
        searchEdit.requestFocus();
        showKeyboardDelayed();
    }

    /**
     * Throttled at 150 ms: with the last accepted hide at t=1000, a call at 1100 does nothing, and
     * one at 1200 hides the keyboard and becomes the new reference.
     */
    protected void hideKeyboard() {
        long time = System.currentTimeMillis();
        if (time - lastScrollTime > 150) {
            lastScrollTime = time;
            AppUtils.hideKeyboard(getContext(), searchEdit);
        }
    }


    protected void showKeyboardDelayed() {
        // The keyboard request runs 200 ms after this call instead of at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.showKeyboard(getContext(), searchEdit);
            }
        }, 200);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭时保存历史
        DreamSearchHistory.saveHistory(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Goes through the 150 ms throttle, so a pause right after a scroll-triggered hide skips
        // this one.
        hideKeyboard();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clears any text brought back with the restored view state; the TextWatcher then empties
        // the results and returns to the history state.
        if (null != searchEdit) {
            searchEdit.setText("");
        }
    }

    /**
     * Pairs a result entity with the text shown for it: the adapter renders title and hands out
     * entity from getItem.
     */
    private class SearchItem {
        private DreamEntity entity;
        private String title;

        String getTitle() {
            return title;
        }

        void setTitle(String title) {
            this.title = title;
        }

        DreamEntity getEntity() {
            return entity;
        }

        void setEntity(DreamEntity entity) {
            this.entity = entity;
        }
    }

    private class SearchAdapter extends BaseAdapter {

        private List<SearchItem> items = new ArrayList<>();

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A null list is ignored and the current rows stay; the list is stored by reference, so
         * later changes by the caller show up in the adapter.
         */
        void setItems(List<SearchItem> list) {
            if (list != null) {
                this.items = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        /**
         * Returns the entity rather than the SearchItem, which the item click handler's instanceof
         * check depends on; out-of-range positions give null.
         */
        @Override
        public DreamEntity getItem(int position) {
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position).getEntity();
        }

        /**
         * Recycled rows are reused through the holder kept in the view tag. The title goes through
         * Html.fromHtml so markup in it is styled, and if that throws, the raw text is shown.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dream_search_list, null);
                TextView nameView = convertView.findViewById(R.id.dream_list_item_name_view);
                holder = new SearchItemHolder();
                holder.titleView = nameView;
                convertView.setTag(holder);
            } else {
                holder = (SearchItemHolder) convertView.getTag();
            }
            SearchItem item = items.get(position);
            String title = item.getTitle();
            try {
                holder.titleView.setText(Html.fromHtml(title));
            } catch (Exception e) {
                holder.titleView.setText(title);
            }
            return convertView;
        }

    }

    private class SearchItemHolder {
        TextView titleView;
    }

    /**
     * Runs one database query off the UI thread and hands the rows to the adapter through post.
     * cancelled and the startTime against lastSearchTime test are both checked before and after
     * building; on the UI thread only cancelled is checked again.
     */
    private class SearchTask extends Thread {
        private long startTime;
        private boolean cancelled;
        private String keyword;
        private List<DreamEntity> results;

        SearchTask(long startTime, final String key) {
            this.startTime = startTime;
            this.keyword = key;
            // Stamping lastSearchTime at construction makes every earlier task stale at once,
            // before this one even starts.
            lastSearchTime = startTime;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            results = DreamDatabaseHelper.searchDreams(keyword, 50);
            // A null result becomes an empty list, so buildItems never gets null and an empty
            // search still posts, letting the no-result view show.
            if (results == null) {
                results = new ArrayList<>();
            }

            // Skips building when the task was cancelled, the list view is gone or a newer task
            // exists.
            if (cancelled || resultList == null || lastSearchTime != startTime) {
                return;
            }
            synchronized (LOCK_TAG) {
                final List<SearchItem> items = buildItems(results);
                if (cancelled || lastSearchTime != startTime) {
                    return;
                }
                post(new Runnable() {
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        // An empty result shows the no-result view only while the field still
                        // holds text; the adapter is updated in both cases so old rows disappear.
                        if (items == null || items.size() == 0) {
                            String str = "" + searchEdit.getText();
                            if (!"".equals(str)) {
                                noResultLayout.setVisibility(View.VISIBLE);
                            } else {
                                noResultLayout.setVisibility(View.GONE);
                            }
                        }
                        resultAdapter.setItems(items);
                    }
                });
            }
        }

        private String getEntityName(@NonNull DreamEntity entity) {
            // A null entity gives an empty title.
            return null != entity ? entity.getName() : "";
        }

        /**
         * Copies the results before iterating and wraps each entity in a SearchItem titled with
         * its name, keeping the query's order; an empty input yields an empty list.
         */
        private List<SearchItem> buildItems(List<DreamEntity> results) {
            List<DreamEntity> entities = new ArrayList<>(results);
            List<SearchItem> items = new ArrayList<>();
            if (entities.size() > 0) {
                for (DreamEntity entity : entities) {
                    SearchItem item = new SearchItem();
                    item.setEntity(entity);
                    item.setTitle(getEntityName(entity));
                    items.add(item);
                }
            } else {
                items.clear();
            }
            return items;
        }
    }
}
