/*
 * Shows one dream category as a vertical block with an icon, a title, a "more" control and a grid
 * of dream entries. initViews inflates the layout into this view and wires both click handlers
 * once. bind then supplies the category and its entries, and the stored category is what the
 * "more" listener receives. Tapping a grid entry opens the detail screen for that dream's id.
 */
package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.activity.DreamDetailActivity;
import com.bellerio.adapter.DreamResultAdapter;
import com.bellerio.database.entity.DreamCategoryEntity;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.ClickUtils;

import java.util.List;

/**
 * 周公解梦-分类主页面项（如：生活，动物等）
 */

public class DreamCategoryMainView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private View moreView;
    private GridView gridView;

    private DreamCategoryEntity category;
    private DreamResultAdapter adapter;

    private OnMoreActionListener moreListener;

    public DreamCategoryMainView(Context context) {
        super(context);

        initViews(context);
    }

    public DreamCategoryMainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public DreamCategoryMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_dream_category_main, this);

        iconView = findViewById(R.id.dream_category_main_icon);
        titleView = findViewById(R.id.dream_category_main_title);
        moreView = findViewById(R.id.dream_category_main_more);
        gridView = findViewById(R.id.dream_category_main_gridview);

        // The adapter starts with a null list, and bind supplies the entries later through
        // setDreams.
        adapter = new DreamResultAdapter(context, null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Taps that ClickUtils reports as fast clicks are dropped, so repeated taps do
                    // not open the detail screen again. Any exception while handling the tap is
                    // caught and printed rather than propagated.
                    if (ClickUtils.isFastClick()) { return; }

                    Object item = parent.getItemAtPosition(position);
                    // Grid items that are not DreamEntity instances are ignored, so only dream
                    // entries lead to navigation.
                    if (item == null || !(item instanceof DreamEntity)) { return; }

                    int dreamId = ((DreamEntity) item).getId();
                    DreamDetailActivity.startWithId(getContext(), dreamId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before bind has run, category is still null and is passed on as null. With no
                // listener set, the tap does nothing.
                if (moreListener != null) {
                    moreListener.onMoreAction(category);
                }
            }
        });
    }

    public void bind(DreamCategoryEntity category, List<DreamEntity> items) {
        // A null category leaves the whole view unchanged, so the items list is not applied to the
        // grid either.
        if (category == null) { return; }

        this.category = category;

        // Direct categories use two columns and others use three; for example, a direct category
        // with five entries lays out as three rows of two, with the last row half full.
        int columns = category.isDirectCategory() ? 2 : 3;
        gridView.setNumColumns(columns);

        adapter.setDreams(items);

        iconView.setImageResource(category.getIconResourceId());
        titleView.setText(category.getName());
    }

    /**
     * Only one listener is kept: setting a new one replaces the old one, and passing null stops
     * the "more" action from being reported.
     */
    public void setMoreListener(OnMoreActionListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreActionListener {
        void onMoreAction(DreamCategoryEntity category);
    }
}
