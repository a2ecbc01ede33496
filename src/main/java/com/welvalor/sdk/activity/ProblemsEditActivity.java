package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.model.BaseResponse;
import com.welvalor.sdk.permission.PermissionUtils;
import com.welvalor.sdk.widget.EditFeedbackView;

import java.util.ArrayList;

/**
 * Writes a problem report of the type chosen on ProblemsMainActivity ("extra_problem_type_id")
 * and sends it with the "extra_memo" / "extra_from" it was opened with.
 */
public class ProblemsEditActivity extends BaseActivity implements EditFeedbackView.EditFeedbackCallback {

    private EditFeedbackView editFeedbackView;
    private int problemTypeId;
    private String from;
    private String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_edit);

        // Status bar styling applies only when FeedbackSettings is enabled; otherwise the window
        // keeps its default look.
        if (FeedbackSettings.getInstance().isEnabled()) {
            setupTranslucentStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setLightStatusBar(FeedbackSettings.getInstance().isPublic());
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave type 0 and a null from and memo. A null or empty from or memo
            // is then left out of the request.
            problemTypeId = intent.getIntExtra("extra_problem_type_id", 0);
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }

        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editFeedbackView = findViewById(R.id.feedback_problems_edit_view);
        editFeedbackView.setActivity(this);
        editFeedbackView.setFromProblemsAction(true);
        editFeedbackView.setEditFeedbackCallback(this);
    }

    @Override
    public void onOpenPicker(ImageSelectBuilder builder) {
        if (builder != null) {
            // onActivityResult matches this request code of 4099 before it reads "select_result".
            builder.start(this, 4099);
        }
    }

    @Override
    public void onSubmit(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Memo and from are added only when non-empty, so values already in the bundle under these
        // keys are not overwritten with empty text.
        if (!TextUtils.isEmpty(memo)) {
            bundle.putString(FeedbackRequests.KEY_FEEDBACK_MEMO, memo);
        }
        if (!TextUtils.isEmpty(from)) {
            bundle.putString(FeedbackRequests.KEY_FEEDBACK_FROM, from);
        }
        // Commit stays disabled until the reporter answers, so a second tap cannot send the report
        // twice.
        editFeedbackView.setCommitEnabled(false);
        // 16385 tags this request; both callbacks ignore answers that carry any other id.
        FeedbackRequests.addFeedbackProblem(this, 16385L, problemTypeId, bundle, new Reporter() {
            @Override
            public void report(long requestId, String response) {
                if (16385L != requestId) {
                    return;
                }
                // Commit is enabled again on every answer for this id; on success the page then
                // finishes.
                editFeedbackView.setCommitEnabled(true);
                BaseResponse result = BaseResponse.fromString(response);
                if (result != null && result.isSuccess()) {
                    showToast(getString(R.string.feedback_commit_content_success_tips));
                    finish();
                } else {
                    // The server's message is shown if there is one, else the generic failure
                    // text. A response that does not parse counts as a failure.
                    String msg = result != null ? result.getMsg() : null;
                    showToast(TextUtils.isEmpty(msg) ? getString(R.string.feedback_commit_content_failed_text) : msg);
                }
            }

            @Override
            public void reportError(long requestId, Throwable error) {
                if (16385L != requestId) {
                    return;
                }
                editFeedbackView.setCommitEnabled(true);
                showToast(getString(R.string.feedback_commit_content_failed_text));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4099 && resultCode == RESULT_OK && data != null) {
            // The list is passed on unchecked, and it is null if the picker set no
            // "select_result".
            ArrayList result = data.getParcelableArrayListExtra("select_result");
            editFeedbackView.setImages(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 4608, a result of 0 opens the picker, 1 shows the permission tip, and
        // anything else is ignored.
        if (requestCode == 4608) {
            int permissionResult = PermissionUtils.getPermissionResult(this, permissions, grantResults);
            if (permissionResult == 0) {
                editFeedbackView.openImagePicker();
            } else if (permissionResult == 1) {
                showToast(getString(R.string.feedback_permission_tips));
            }
        }
    }
}
