/*
 * Shows the user's own submitted feedback in a paged list that loads more each time the bottom
 * footer is tapped. All loaded records accumulate in feedbackItems, the same list object handed to
 * the adapter. pageIndex holds the index to request next, taken from each successful response.
 * loadMineFeedbacks guards against no network, no more pages and a request already in flight, and
 * each finished request ends in handleMineResult, which chooses between the list and the empty
 * view.
 */
package com.welvalor.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.FeedbackListAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.model.FeedbackList;
import com.welvalor.sdk.model.FeedbackRecord;
import com.welvalor.sdk.util.SystemUtil;
import com.welvalor.sdk.widget.DropDownListView;

import java.util.ArrayList;
import java.util.List;

public class ProblemsMineActivity extends BaseActivity {
    private FeedbackListAdapter feedbackAdapter;
    private List<FeedbackRecord> feedbackItems;
    /**
     * Index of the next page to request: 0 before the first load, then whatever the last
     * successful response reported as next.
     */
    private int pageIndex;
    private DropDownListView listView;
    private View emptyView;
    /**
     * Set while a request is in flight so extra footer taps do not start a second one; both
     * callbacks clear it.
     */
    private boolean loading = false;

    /**
     * Appends only successful, non-empty pages. A null or failed result leaves the items and
     * pageIndex unchanged, so the same page is requested on the next tap. The view choice then
     * depends on all items loaded so far, so after a failed later page the earlier items stay
     * visible.
     */
    private void handleMineResult(FeedbackList feedbacks) {
        if (feedbacks != null && feedbacks.isSuccess() && feedbacks.getItems() != null && feedbacks.getItems().size() > 0) {
            feedbackItems.addAll(feedbacks.getItems());
            pageIndex = feedbacks.getNextIndex();
            if (feedbackAdapter != null) {
                feedbackAdapter.updateFeedbackList(feedbackItems);
            }
        }

        if (feedbackItems != null && feedbackItems.size() > 0) {
            // Once there is something to show, the footer switches from the initial loading text
            // to the load-more text.
            listView.setFooterDefaultText(getString(R.string.feedback_problem_load_more_data));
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
        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);
        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(true);
        // Loading happens only when the footer is tapped, not automatically on reaching the
        // bottom.
        listView.setAutoLoadOnBottom(false);
        listView.setAdapter(feedbackAdapter);
        listView.setFooterDefaultText(getString(R.string.feedback_problem_loading_data));
        listView.setFooterNoMoreText(getString(R.string.feedback_problem_no_more_data));
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the footer into its loading state. loadMineFeedbacks ends it with
                // onBottomComplete on each early return except the in-flight one, where the
                // running request's callbacks end it instead.
                listView.onBottomBegin();
                loadMineFeedbacks();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolling hides the keyboard and drops focus from whichever view holds it.
                View curView = getCurrentFocus();
                if (curView != null) {
                    SystemUtil.hideKeyboard(ProblemsMineActivity.this, curView);
                    curView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The empty view stays hidden until handleMineResult decides between it and the list.
        emptyView = findViewById(R.id.feedback_mine_feedback_empty_layout);
        emptyView.setVisibility(View.GONE);
    }

    private void loadMineFeedbacks() {
        // Without a network the footer is reset and the list or empty view is refreshed. The toast
        // appears only when pageIndex > 0, so the initial load from onCreate stays silent.
        if (!SystemUtil.isNetworkAvailable(this)) {
            listView.onBottomComplete();
            handleMineResult(null);
            if (pageIndex > 0) {
                showToast(getString(R.string.feedback_network_disabled));
            }
            return;
        }
        // pageIndex 0 is both the starting state and the no-more-pages value, and whether items
        // are loaded tells them apart. On the first load there are no items, so the request goes
        // out; if a later response sets the next index back to 0, the next tap only shows the
        // no-more toast.
        final int index = pageIndex;
        // Index 0 with items already loaded means there are no more pages
        if (index == 0 && feedbackItems != null && feedbackItems.size() > 0) {
            showToast(getString(R.string.feedback_problem_no_more_data_text));
            listView.onBottomComplete();
            return;
        }
        // The first request asks for 5 records and later ones for 30. For example, an empty list
        // sends index 0 with count 5; if that page comes back with next index 5, the next tap
        // sends index 5 with count 30.
        final int count = (feedbackItems != null && feedbackItems.size() > 0) ? 30 : 5;
        // This check comes after the no-network and no-more checks, so those still reset the
        // footer while a request is in flight.
        if (loading) {
            return;
        }
        loading = true;
        // Each callback acts only on its own request flag, and both clear loading and end the
        // footer before handling the result.
        FeedbackRequests.getProblemList(ProblemsMineActivity.this, index, count, 20481L, new Reporter() {
            @Override
            public void report(long flag, String response) {
                if (20481L == flag) {
                    loading = false;
                    listView.onBottomComplete();
                    FeedbackList feedbacks = FeedbackList.fromJsonString(response);
                    handleMineResult(feedbacks);
                }
            }

            @Override
            public void reportError(long flag, Throwable error) {
                if (20481L == flag) {
                    loading = false;
                    listView.onBottomComplete();
                    handleMineResult(null);
                }
            }
        });
    }

    /**
     * Creates the shared list before the adapter so both hold the same object; handleMineResult
     * appends to it and passes it back to the adapter.
     */
    private void initAdapter() {
        pageIndex = 0;
        feedbackItems = new ArrayList<FeedbackRecord>();
        feedbackAdapter = new FeedbackListAdapter(this, feedbackItems);
        feedbackAdapter.setShowUserName(false);
        feedbackAdapter.setHelpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_mine);

        if (FeedbackSettings.getInstance().isEnabled()) {
            setupTranslucentStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setLightStatusBar(FeedbackSettings.getInstance().isPublic());
        }

        // The adapter must exist before initViews attaches it to the list. The views must exist
        // before the first load touches the footer and the empty view.
        initAdapter();
        initViews(savedInstanceState);
        loadMineFeedbacks();
    }
}
