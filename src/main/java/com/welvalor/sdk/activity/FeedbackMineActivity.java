/*
 * Lists the current user's own feedback in pages, loading the first page when the screen is
 * created and later pages on footer taps. loadFeedbackList checks the network, checks whether the
 * list is used up and blocks overlapping requests before calling FeedbackRequests. Replies, errors
 * and the no-network case all end in onFeedbackListLoaded, which switches between the list and an
 * empty placeholder. onCreate runs initData, then initViews, then the load, because the result
 * handling uses the adapter, list view and empty view set up by the first two.
 */
package com.welvalor.sdk.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.FeedbackListAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.model.FeedbackList;
import com.welvalor.sdk.model.FeedbackRecord;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.util.SystemUtil;
import com.welvalor.sdk.widget.DropDownListView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackMineActivity extends BaseActivity {
    private DropDownListView listView;
    private List<FeedbackRecord> feedbackList;
    private int nextId;
    private FeedbackListAdapter adapter;
    private boolean isLoading = false;
    private View emptyView;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    /**
     * Appends a successful, non-empty page and advances nextId. It is also called with null on
     * failure to refresh the views, so the placeholder shows only while no records have loaded,
     * and earlier records stay visible after a later page fails.
     */
    private void onFeedbackListLoaded(FeedbackList noticeListInfo) {
        boolean isStatusOK = noticeListInfo != null && noticeListInfo.isSuccess();

        if (isStatusOK) {
            if(noticeListInfo.getItems() != null  && noticeListInfo.getItems().size() > 0) {
                feedbackList.addAll(noticeListInfo.getItems());
                nextId = noticeListInfo.getNextIndex();

                if(adapter != null) {
                    adapter.updateFeedbackList(feedbackList);
                }
            }
        }

        if(feedbackList != null && feedbackList.size() > 0) {
            // Once records exist, the footer text changes from the initial loading text to the
            // load-more prompt.
            listView.setFooterDefaultText(getString(R.string.feedback_load_more_data));
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置反馈列表
        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);
        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(true);
        listView.setAutoLoadOnBottom(false);
        listView.setAdapter(adapter);
        // Starts with loading text because onCreate issues the first request straight after this
        // setup.
        listView.setFooterDefaultText(getString(R.string.feedback_loading_data));
        listView.setFooterNoMoreText(getString(R.string.feedback_no_more_data));
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.onBottomBegin();
                loadFeedbackList();
            }
        });

        // 处理软键盘及输入问题
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the soft keyboard and clears focus from the
                // focused view.
                View currView = FeedbackMineActivity.this.getCurrentFocus();
                if (currView != null) {
                    SystemUtil.hideKeyboard(FeedbackMineActivity.this, currView);
                    currView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });

        // 设置加载和暂无数据
        emptyView = findViewById(R.id.feedback_mine_feedback_empty_layout);
        // Hidden until a load result decides whether it or the list is shown.
        emptyView.setVisibility(View.GONE);
    }

    private void loadFeedbackList() {
        // 如果无网络
        if(!SystemUtil.isNetworkAvailable(this)) {
            // UI 设置没有更多数据
            listView.onBottomComplete();
            onFeedbackListLoaded(null);

            // The no-network toast appears only after an earlier page has set a cursor above 0; on
            // the first load the empty placeholder is the only sign.
            if(nextId > 0) {
                showToast(getString(R.string.feedback_network_disabled));
            }
            return;
        }

        // A cursor of 0 with records already loaded means the last page has been reached, so no
        // request is sent.
        if(nextId == 0 && feedbackList != null && feedbackList.size() > 0) {
            showToast(getString(R.string.feedback_no_more_data_text));
            listView.onBottomComplete();
            return;
        }

        // The first page asks for 5 records and later pages for 30; for example, after 5 records
        // have loaded, the next tap requests 30 starting from nextId.
        int size = 5;

        if(feedbackList != null && feedbackList.size() > 0) {
            size = 30;
        }

        // 当前没有发起请求
        if(isLoading) {
            return;
        }

        isLoading = true;

        // Tagged with request id 8194, and the callbacks handle only replies that carry that id;
        // on error, loading is cleared and the views are refreshed as in the no-network case.
        FeedbackRequests.getMyFeedbackList(FeedbackMineActivity.this, nextId, size, 8194L, new Reporter() {
            @Override
            public void report(long requestId, String data) {
                if (8194L == requestId) {
                    isLoading = false;
                    listView.onBottomComplete();
                    FeedbackList noticeListInfo = FeedbackList.fromJsonString(data);
                    onFeedbackListLoaded(noticeListInfo);
                }
            }

            @Override
            public void reportError(long requestId, Throwable error) {
                if (8194L == requestId) {
                    isLoading = false;
                    listView.onBottomComplete();
                    onFeedbackListLoaded(null);
                }
            }
        });
    }

    private void initData() {
        nextId = 0;
        feedbackList = new ArrayList<FeedbackRecord>();
        // The adapter shares this list, and user names are hidden on this screen.
        adapter = new FeedbackListAdapter(FeedbackMineActivity.this, feedbackList);
        adapter.setShowUserName(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_mine);

        if(FeedbackSettings.getInstance().isEnabled()) {
            setupTranslucentStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setLightStatusBar(FeedbackSettings.getInstance().isPublic());
        }

        initData();
        initViews(savedInstanceState);
        loadFeedbackList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
