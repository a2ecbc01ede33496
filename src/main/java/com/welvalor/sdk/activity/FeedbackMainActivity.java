/*
 * Shows the feedback screen, with an input form as the list header and, when the feedback settings
 * are public, a paged list of feedback records from the server beneath it. onCreate builds the
 * data before the views, then loads the first page automatically. Later pages come from taps on
 * the list footer. Each one goes through loadNoticeList, which checks the network, checks whether
 * the list is used up and blocks overlapping requests before calling FeedbackRequests. The form
 * calls back into onSubmit and onOpenPicker, and picker and permission results are routed back
 * into the form view.
 */
package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.FeedbackListAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.model.BaseResponse;
import com.welvalor.sdk.model.FeedbackList;
import com.welvalor.sdk.model.FeedbackRecord;
import com.welvalor.sdk.permission.PermissionUtils;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.util.SystemUtil;
import com.welvalor.sdk.widget.DropDownListView;
import com.welvalor.sdk.widget.EditFeedbackView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackMainActivity extends BaseActivity implements EditFeedbackView.EditFeedbackCallback {
    private DropDownListView listView;
    private EditFeedbackView editFeedbackView;
    /**
     * initData hands this same list object to the adapter, so records appended here are the ones
     * the adapter shows; it grows page by page and only resetData clears it.
     */
    private List<FeedbackRecord> noticeList;
    /**
     * Set before a list request and cleared in both its success and error callbacks, so at most
     * one list request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Paging cursor sent as the start of the next list request. It is 0 before the first page, and
     * after each non-empty page it takes the server's next index, so 0 with a non-empty list means
     * no more data.
     */
    private int nextId;
    private FeedbackListAdapter adapter;
    /**
     * Read from the launching intent's extra_from and extra_memo, and added to each submission as
     * feedback_from and feedback_memo when not null.
     */
    private String from;
    private String memo;

    /**
     * Appends a successful, non-empty page and moves nextId forward; a null or unsuccessful
     * response changes nothing. isLoadNext receives the caller's isAuto flag, so an empty page
     * shows the no-more-data toast only for loads the user started.
     */
    private void onNoticeListLoaded(FeedbackList noticeListInfo, boolean isLoadNext) {
        boolean isStatusOK = noticeListInfo != null && noticeListInfo.isSuccess();

        if (isStatusOK) {
            if(noticeListInfo.getItems() != null && noticeListInfo.getItems().size() > 0) {
                noticeList.addAll(noticeListInfo.getItems());
                nextId = noticeListInfo.getNextIndex();

                if(adapter != null) {
                    adapter.updateFeedbackList(noticeList);
                }
            } else if(!isLoadNext) {
                showToast(getString(R.string.feedback_no_more_data_text));
            }
        }
    }

    /**
     * Uses the server's message when present, and the generic failure text when it is null or
     * empty, as on network errors.
     */
    private void onCommitFailed(String errMsg) {

        showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.feedback_commit_content_failed_text) : errMsg);
    }

    /**
     * resetData empties the list and zeroes nextId first, so the reload fetches from the start
     * instead of stopping at the no-more-data check. It passes false, so an empty result is
     * reported to the user.
     */
    private void onCommitSuccess() {
        resetData();
        if (!!FeedbackSettings.getInstance().isPublic()) {
            loadNoticeList(false);
        }
        showToast(getString(R.string.feedback_commit_content_success_tips));
    }

    /**
     * Clears the form, the loaded records and the cursor together; the adapter holds the same list
     * object.
     */
    private void resetData() {
        if (editFeedbackView != null) {
            editFeedbackView.reset();
        }
        if(noticeList != null) {
            noticeList.clear();
        }
        nextId = 0;
    }

    /**
     * Opens the user's own feedback screen; an exception from startActivity is caught and printed,
     * and this screen stays open.
     */
    private void openMineFeedback() {
        try {
            Intent mineIntent = new Intent(Intent.ACTION_VIEW);
            mineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mineIntent.setClass(this, FeedbackMineActivity.class);
            startActivity(mineIntent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs initData to have run first, because the adapter it attaches is created there.
     */
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMineFeedback();
            }
        });

        listView = (DropDownListView) findViewById(R.id.feedback_content_drop_down_list_view);
        editFeedbackView = new EditFeedbackView(this);
        editFeedbackView.setActivity(this);
        editFeedbackView.setFromProblemsAction(false);
        editFeedbackView.setEditFeedbackCallback(this);
        listView.setAdapter(adapter);
        listView.setDropDownStyle(false);
        listView.setAutoLoadOnBottom(false);
        // Added as a list header, so the form scrolls together with the records below it.
        listView.addHeaderView(editFeedbackView);
        // In non-public mode the footer loading style and the see-more link are switched off, so
        // no list request is ever made from here.
        if(!FeedbackSettings.getInstance().isPublic()) {
            editFeedbackView.setSeeMoreViewVisibility(View.GONE);
            listView.setOnBottomStyle(false);
        } else {
            editFeedbackView.setSeeMoreViewVisibility(View.VISIBLE);
            listView.setFooterDefaultText(getString(R.string.feedback_load_more_data));
            listView.setFooterNoMoreText(getString(R.string.feedback_no_more_data));
            listView.setOnBottomStyle(true);
            // Each footer tap marks the footer busy and loads with isAuto false, so problems are
            // reported by toast.
            listView.setOnBottomListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onBottomBegin();
                    loadNoticeList(false);
                }
            });
        }

        // 处理软键盘及输入问题
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the soft keyboard and removes focus from the
                // focused view, which ends typing in the header form.
                View currView = FeedbackMainActivity.this.getCurrentFocus();
                if (currView != null) {
                    SystemUtil.hideKeyboard(FeedbackMainActivity.this, currView);
                    currView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    /**
     * isAuto is true only for the load from onCreate; it silences the no-network and no-more-data
     * toasts but not the footer reset.
     */
    protected void loadNoticeList(final boolean isAuto) {
        // 如果无网络
        if(!SystemUtil.isNetworkAvailable(this)) {
            // UI 设置没有更多数据
            listView.onBottomComplete();
            if(isAuto) {
                return;
            }

            showToast(getString(R.string.feedback_network_disabled));
            return;
        }

        // 如果已经没有更多数据
        if(nextId == 0  && noticeList != null && noticeList.size() > 0) {
            // Example: the first request starts at 0; a page that comes back with next index 30
            // makes the next tap ask from 30; a page that comes back with next index 0 makes the
            // following tap stop here.
            if(!isAuto) {
                showToast(getString(R.string.feedback_no_more_data_text));
            }
            listView.onBottomComplete();
            return;
        }

        // 当前没有发起请求
        if(isLoading) {
            return;
        }

        isLoading = true;

        // Asks for 30 records starting at nextId, tagged with request id 4097.
        FeedbackRequests.getFeedbackList(FeedbackMainActivity.this, nextId, 30, 4097L, new Reporter() {
            @Override
            public void report(long requestId, String data) {
                // Handles only replies that carry this request's id, and clears isLoading and
                // resets the footer before parsing, so later requests are allowed whatever the
                // payload holds.
                if (4097L == requestId) {
                    isLoading = false;
                    listView.onBottomComplete();
                    FeedbackList noticeListInfo = FeedbackList.fromJsonString(data);
                    onNoticeListLoaded(noticeListInfo, isAuto);
                }
            }

            @Override
            public void reportError(long requestId, Throwable error) {
                // On error the records and cursor are left as they were, so the next tap asks for
                // the same page again.
                if (4097L == requestId) {
                    isLoading = false;
                    listView.onBottomComplete();
                }
            }
        });
    }

    /**
     * Must run before initViews, which attaches the adapter created here; this screen shows user
     * names.
     */
    protected void initData() {
        nextId = 0;
        noticeList = new ArrayList<FeedbackRecord>();
        adapter = new FeedbackListAdapter(FeedbackMainActivity.this, noticeList);
        adapter.setShowUserName(true);

        Intent intent = getIntent();
        if(intent != null) {
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }
    }

    /**
     * Called by the form with its fields. Adds the launch values, disables commit until a reply
     * arrives, and re-enables it in both callbacks before handling the result.
     */
    @Override
    public void onSubmit(Bundle param) {
        if(param == null) {
            return;
        }

        if(memo != null) {
            param.putString("feedback_memo", memo);
        }

        if(from != null) {
            param.putString("feedback_from", from);
        }

        if(editFeedbackView != null) {
            // 防止用户连续点击
            editFeedbackView.setCommitEnabled(false);
        }

        FeedbackRequests.addFeedback(this, 4098L, param, new Reporter() {
            @Override
            public void report(long requestId, String data) {
                if (editFeedbackView != null) {
                    editFeedbackView.setCommitEnabled(true);
                }

                // A null or unsuccessful parsed reply goes to onCommitFailed with the server's
                // message, if there is one.
                BaseResponse commitResult = BaseResponse.fromString(data);

                boolean isStatusOK = commitResult != null && commitResult.isSuccess();

                if (isStatusOK) {
                    onCommitSuccess();
                } else {
                    String errMsg = commitResult != null ? commitResult.getMsg() : null;
                    onCommitFailed(errMsg);
                }
            }

            @Override
            public void reportError(long requestId, Throwable error) {
                if (editFeedbackView != null) {
                    editFeedbackView.setCommitEnabled(true);
                }
                onCommitFailed(null);
            }
        });
    }

    @Override
    public void onOpenPicker(ImageSelectBuilder imageSelector) {
        if(imageSelector != null) {
            imageSelector.start(this, 4099);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode != RESULT_OK) {
            return;
        }

        // 选择图片
        if(requestCode == 4099 && data != null) {
            ArrayList result = data.getParcelableArrayListExtra("select_result");

            if(editFeedbackView != null) {
                editFeedbackView.setImages(result);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the status-bar setup and initViews look up views. The
        // light status bar follows the public flag, and the first page loads automatically only in
        // public mode.
        setContentView(R.layout.feedback_activity_feedback_main);

        if(FeedbackSettings.getInstance().isEnabled()) {
            setupTranslucentStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setLightStatusBar(FeedbackSettings.getInstance().isPublic());
        }

        initData();
        initViews(savedInstanceState);

        if(!!FeedbackSettings.getInstance().isPublic()) {
            loadNoticeList(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 4608) {
            int permissionResult = PermissionUtils.getPermissionResult(this, permissions, grantResults);

            if(permissionResult == 0) {
                if(editFeedbackView != null) {
                    editFeedbackView.openImagePicker();
                }
            } else if(permissionResult == 1) {
                // 被拒绝且不再提示时给出提示
                showToast(getString(R.string.feedback_permission_tips));
            }
        }
    }
}
