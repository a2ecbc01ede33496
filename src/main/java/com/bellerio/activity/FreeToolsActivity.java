/*
 * Shows a four-column grid of tool entries grouped under category headers, loaded from the server.
 * loadTools checks the network, requests getNaviTools, turns the response back into JSON and
 * passes it to parseSections, which flattens sorted categories into header and item entries. These
 * entries replace the contents of the sections list given to the adapter, and then the adapter is
 * notified. Item taps look up positions in that same list, and the empty and loading views show
 * the request state.
 */
package com.bellerio.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.adapter.FreeToolsAdatper;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.FreeToolSectionBean;
import com.bellerio.data.DecodeableParser;
import com.bellerio.data.CommonRequestParams;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.http.entity.freeTools.FreeToolCategoryData;
import com.bellerio.http.entity.freeTools.FreeToolItem;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.rj.http.Call;
import com.rj.http.SimpleCallback;
import com.rj.util.GsonUtil;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FreeToolsActivity extends CalendarBaseActivity {
    private View emptyView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private View loadingView;
    private RecyclerView recyclerView;
    private FreeToolsAdatper adapter;
    /**
     * Passed to the adapter at creation and refilled in place by loadTools rather than reassigned;
     * item clicks read positions from it.
     */
    private List<FreeToolSectionBean> sections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        initView();
        loadTools();
    }

    private void initView() {
        emptyView = findViewById(R.id.activity_empty_data_view);
        emptyImageView = findViewById(R.id.empty_data_image_view);
        emptyTextView = findViewById(R.id.empty_data_detail_text_view);
        loadingView = findViewById(R.id.activity_data_loading_view);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FreeToolsAdatper(R.layout.item_free_tool_layout, R.layout.item_free_tool_group_header_layout, sections);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.empty_data_retry_button).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                loadTools();
            }
        }));
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ClickUtils' fast-click check drops repeated taps before any lookup.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (sections == null) {
                    return;
                }
                // Only in-range, non-header positions with a tool act: the tool's onClick runs
                // with an empty string, then a general statistic is reported, plus one with "##"
                // replaced by the item's category title when that title is present.
                if (0 <= position && position <= sections.size() - 1) {
                    FreeToolSectionBean item = sections.get(position);
                    if (!item.isHeader) {
                        if (((FreeToolSectionBean) sections.get(position)).t != null) {
                            ((FreeToolItem) ((FreeToolSectionBean) sections.get(position)).t).onClick(FreeToolsActivity.this, "");
                            StatisticHelper.reportEvent("好运百宝箱页-点击");
                            if (!TextUtils.isEmpty(item.header)) {
                                String sId = ("好运百宝箱-##-点击").replace("##", item.header);
                                StatisticHelper.reportEvent(sId);
                            }
                        }
                    }
                }
            }
        });
    }

    private void loadTools() {
        // When offline, no request is sent: the grid hides, the no-network empty state with its
        // retry button shows, and a toast appears.
        if (!NetworkUtils.isNetworkAvailable()) {
            recyclerView.setVisibility(View.GONE);
            setEmptyState(true, true);
            ToastUtils.showNetworkError();
            return;
        }
        setLoadingVisible(true);
        String url = ApiList.Companion.getHost() + "/api/getNaviTools";
        ApiProvider.getApiList().getNaviTools(CommonRequestParams.getCommonParams(this), url)
                .enqueue(new SimpleCallback<OldVerData<List<FreeToolCategoryData>>>() {
                    @Override
                    public void onResponse(Call<OldVerData<List<FreeToolCategoryData>>> call, OldVerData<List<FreeToolCategoryData>> response) {
                        if (response != null) {
                            // The local sections shadows the field, hence the qualified
                            // FreeToolsActivity.this.sections below; the typed response is
                            // serialized with Gson and parsed again from its "data" array.
                            List<FreeToolSectionBean> sections = parseSections(JsonUtils2.toJsonObject(GsonUtil.toJson(response)));
                            setLoadingVisible(false);
                            // A result with no usable categories shows the request-failed empty
                            // state rather than an empty grid.
                            if (FreeToolsActivity.this.sections == null || sections == null || sections.isEmpty()) {
                                setEmptyState(true, false);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                setEmptyState(false, false);
                                recyclerView.setVisibility(View.VISIBLE);
                                FreeToolsActivity.this.sections.clear();
                                FreeToolsActivity.this.sections.addAll(sections);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OldVerData<List<FreeToolCategoryData>>> call, Throwable t) {
                        // Network failure shows the same request-failed state as an empty result,
                        // plus a toast.
                        setEmptyState(true, false);
                        setLoadingVisible(false);
                        recyclerView.setVisibility(View.GONE);
                        ToastUtils.showNetworkError();
                    }
                });
    }

    /**
     * Sorts the categories, skips any that are null or lack a title or tools, and emits a header
     * followed by its sorted tools, each tagged with the category title. For A(2 tools), B(none),
     * C(1) the result is [A header, A1, A2, C header, C1]. The third header argument is false only
     * when the kept category sits at index 0 of the sorted list.
     */
    private List<FreeToolSectionBean> parseSections(JSONObject json) {
        List<FreeToolSectionBean> sections = new ArrayList<>();
        if (json == null) {
            return sections;
        }
        List<FreeToolCategoryData> freeToolCategoryDataList = DecodeableParser.parseArray(FreeToolCategoryData.class, JsonUtils2.getJsonArray(json, "data"));
        if (freeToolCategoryDataList != null) {
            Collections.sort(freeToolCategoryDataList);
            for (int index = 0; index < freeToolCategoryDataList.size(); index++) {
                FreeToolCategoryData freeToolCategoryData = freeToolCategoryDataList.get(index);
                if (freeToolCategoryData != null && !TextUtils.isEmpty(freeToolCategoryData.getNaviTitle()) && freeToolCategoryData.getToolsList() != null
                        && freeToolCategoryData.getToolsList().size() > 0) {
                    Collections.sort(freeToolCategoryData.getToolsList());
                    sections.add(new FreeToolSectionBean(true, freeToolCategoryData.getNaviTitle(), index != 0));
                    for (FreeToolItem emoticonEntry : freeToolCategoryData.getToolsList()) {
                        FreeToolSectionBean section = new FreeToolSectionBean(emoticonEntry);
                        section.header = freeToolCategoryData.getNaviTitle();
                        sections.add(section);
                    }
                }
            }
        }
        return sections;
    }

    /**
     * true shows the empty view with either the no-network or the request-failed image and text,
     * chosen by isNetworkEmpty; false hides the view and leaves the image and text as they are.
     */
    private void setEmptyState(boolean isEmpty, boolean isNetworkEmpty) {
        if (isEmpty) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (isNetworkEmpty) {
                if (emptyImageView != null) {
                    emptyImageView.setImageResource(R.drawable.holidays_img_nonetwork);
                }
                if (emptyTextView != null) {
                    emptyTextView.setText(R.string.calendar_networking_retry);
                }
            } else {
                if (emptyImageView != null) {
                    emptyImageView.setImageResource(R.drawable.holidays_img_error);
                }
                if (emptyTextView != null) {
                    emptyTextView.setText(R.string.calendar_network_request_failed);
                }
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void setLoadingVisible(boolean isLoading) {
        if (loadingView != null) {
            loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the screen with no extras; loading begins in onCreate.
     */
    public static void launch(Context context) {
        CalendarUtils.startActivity(context, FreeToolsActivity.class);
    }
}
