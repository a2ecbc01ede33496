/*
 * Lets the user pick a feedback problem type from a list and opens the edit screen for the chosen
 * type. onCreate builds the adapter and reads the caller's extras, then wires the views. It shows
 * types from the preference cache at once and then asks the server for a fresh list. Every list
 * shown, whether from cache, server or neither, goes through showProblemTypes, which appends a
 * fixed "other" entry with id 0, so the list is never empty. A successful server response is
 * written back to preferences under the same key the cache read uses.
 */
package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.ProblemTypeAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.model.AppInfo;
import com.welvalor.sdk.model.AppList;
import com.welvalor.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemsMainActivity extends BaseActivity {
    private ListView problemListView;
    private ProblemTypeAdapter typeAdapter;
    private String from;
    private String memo;

    /**
     * Forwards the chosen type id together with the memo and from values read in initData, so the
     * edit screen receives the caller's extras unchanged; a failed start is only logged.
     */
    private void openEditPage(int typeId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_problem_type_id", typeId);
            intent.putExtra("extra_memo", memo);
            intent.putExtra("extra_from", from);
            intent.setClass(ProblemsMainActivity.this, ProblemsEditActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter contents. A null list, from a failed parse or an empty cache, becomes
     * an empty one, so the screen still shows the single "other" entry. The list passed in is
     * modified by the append.
     */
    private void showProblemTypes(List<AppInfo> list) {
        if (null == list) {
            list = new ArrayList<AppInfo>();
        }
        // The "other" type is always appended at the end
        AppInfo item = new AppInfo();
        item.setName(getString(R.string.feedback_problem_other_type));
        item.setId(0);
        list.add(item);
        typeAdapter.setProblemTypes(list);
    }

    private void initViews(Bundle savedInstanceState) {
        // The main title closes this screen; the mine title opens the user's own feedback list.
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMinePage();
            }
        });

        problemListView = (ListView) findViewById(R.id.feedback_problem_type_listview);
        problemListView.setAdapter(typeAdapter);
        problemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rows whose item is null or not an AppInfo are ignored. Otherwise the item's
                    // id becomes the type id, so the "other" row opens the edit page with id 0.
                    Object object = parent.getItemAtPosition(position);
                    if (null == object || !(object instanceof AppInfo)) {
                        return;
                    }
                    int typeId = ((AppInfo) object).getId();
                    openEditPage(typeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadProblemTypes() {
        // The callback acts only on reports carrying the flag passed here.
        FeedbackRequests.getProblemTypeList(ProblemsMainActivity.this, 12289L, new Reporter() {
            @Override
            public void report(long flag, String response) {
                if (12289L == flag) {
                    AppList typeList = AppList.fromJsonString(response);
                    // An unparseable or unsuccessful response shows only the "other" entry,
                    // replacing any cached types already on screen, and leaves the cache
                    // untouched.
                    if (typeList == null || !typeList.isSuccess()) {
                        showProblemTypes(null);
                    } else {
                        showProblemTypes(typeList.getItems());
                        // Only successful responses are cached, which gives loadCachedProblemTypes
                        // something to fall back on when a later request fails.
                        PrefUtil.putString(ProblemsMainActivity.this, "sp_feedback_types_key", response);
                    }
                }
            }

            @Override
            public void reportError(long flag, Throwable error) {
                if (12289L == flag) {
                    // On a request error the cached list is shown again instead.
                    loadCachedProblemTypes();
                }
            }
        });
    }

    private void openMinePage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(ProblemsMainActivity.this, ProblemsMineActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        typeAdapter = new ProblemTypeAdapter(this, null);
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }
    }

    private void loadCachedProblemTypes() {
        // If nothing was stored, or the stored text does not yield a successful list, only the
        // "other" entry is shown.
        String value = PrefUtil.getString(ProblemsMainActivity.this, "sp_feedback_types_key", null);
        AppList list = AppList.fromJsonString(value);
        if (null != list && list.isSuccess()) {
            showProblemTypes(list.getItems());
        } else {
            showProblemTypes(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_main);

        // Status bar styling is applied only when the feedback settings are enabled, with the
        // light style chosen by isPublic.
        if (FeedbackSettings.getInstance().isEnabled()) {
            setupTranslucentStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setLightStatusBar(FeedbackSettings.getInstance().isPublic());
        }

        // initData must run before initViews because it creates the adapter that initViews
        // attaches to the list. The cached list is shown first so the screen fills without waiting
        // for the network; the server result then replaces it.
        initData();
        initViews(savedInstanceState);
        loadCachedProblemTypes();
        loadProblemTypes();
    }
}
