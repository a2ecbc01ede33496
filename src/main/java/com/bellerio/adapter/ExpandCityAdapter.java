/*
 * Shows a list of city names three to a row, and a tap on a name opens a panel under that row with
 * the cities that belong to it. getView fills each row's three cells through bindNameViews and
 * bindClickListeners. A tap reaches CityClickListener.onClick, which highlights the cell, fills
 * the row's grid through bindSubCities and changes the panel's height with an animator. Only one
 * panel is open at a time, and selectedHolder records which row holds it. A tap on a grid item
 * reaches the OnCitySelectedListener through CityItemClickListener and notifyCitySelected.
 */
package com.bellerio.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.CommonCity;
import com.bellerio.database.CityDatabase;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExpandCityAdapter extends BaseAdapter {
    /**
     * Number of cells in one list row; the row count, the index math and the grid item width all
     * depend on it.
     */
    private static final int ITEMS_PER_ROW = 3;

    /**
     * Holder of the one row whose panel is open, or null when every panel is closed; getView and
     * onClick both read and change it.
     */
    private RowHolder selectedHolder;

    /**
     * Flat list of city names, where row r shows indices 3r, 3r+1 and 3r+2; a null list in the
     * constructor or in setCities leaves the current list in place.
     */
    private List<String> cities = new ArrayList<String>();

    private Context context;

    /**
     * Passed to CityDatabase.queryCities together with the tapped city name to look up the cities
     * shown in the panel.
     */
    private String cityGroup;

    private OnCitySelectedListener citySelectedListener;

    public ExpandCityAdapter(Context context, List<String> cities, String cityGroup) {
        super();
        this.context = context;
        this.cityGroup = cityGroup;
        if (cities != null) {
            this.cities = cities;
        }
    }

    /**
     * Writes the three names for row pos; a cell with no city is made INVISIBLE rather than GONE,
     * so it keeps its place and the cells before it keep their width. For example, with 7 cities
     * row 2 shows index 6 and hides the middle and right cells.
     */
    private void bindNameViews(final int pos, RowHolder holder) {
        if (holder == null) {
            return;
        }

        int index = pos * ITEMS_PER_ROW;

        // 左侧
        if (index < cities.size()) {
            String cityName = cities.get(index);
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftText.setText(cityName == null ? "" : cityName);
        } else {
            holder.leftText.setVisibility(View.INVISIBLE);
        }

        // 中间
        index += 1;
        if (index < cities.size()) {
            String cityName = cities.get(index);
            holder.middleText.setVisibility(View.VISIBLE);
            holder.middleText.setText(cityName == null ? "" : cityName);
        } else {
            holder.middleText.setVisibility(View.INVISIBLE);
        }

        // 右侧
        index += 1;
        if (index < cities.size()) {
            String cityName = cities.get(index);
            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightText.setText(cityName == null ? "" : cityName);
        } else {
            holder.rightText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches a fresh click listener to each cell that has a city, and gives it the row holder,
     * the row, the flat city index and the column (0 to 2).
     */
    private void bindClickListeners(final int pos, final RowHolder holder) {
        if (holder == null) {
            return;
        }

        int index = pos * ITEMS_PER_ROW;

        // 左侧
        if (index < cities.size()) {
            holder.leftText.setOnClickListener(new LimitClickWrapper(new CityClickListener(holder, pos, index, 0)));
        }

        // 中间
        index += 1;
        if (index < cities.size()) {
            holder.middleText.setOnClickListener(new LimitClickWrapper(new CityClickListener(holder, pos, index, 1)));
        }

        // 右侧
        index += 1;
        if (index < cities.size()) {
            holder.rightText.setOnClickListener(new LimitClickWrapper(new CityClickListener(holder, pos, index, 2)));
        }
    }

    @Override
    public int getCount() {
        // Rows are rounded up, so 7 cities give 7 / 3 = 2 plus one partial row, which makes 3
        // rows, and 6 cities give exactly 2.
        int count = cities.size() / ITEMS_PER_ROW;
        return cities.size() % ITEMS_PER_ROW > 0 ? count + 1 : count;
    }

    @Override
    public String getItem(int arg0) {
        if (arg0 >= 0 && arg0 * ITEMS_PER_ROW < cities.size()) {
            return cities.get(arg0);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Does nothing until a listener has been set with setOnCitySelectedListener.
     */
    private void notifyCitySelected(CommonCity city) {
        if (citySelectedListener != null) {
            citySelectedListener.onCitySelected(city);
        }
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {
        RowHolder holder = null;
        // A new row view is inflated once, and its child views are cached in a RowHolder stored as
        // the view's tag; recycled views reuse that holder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_expand_city, null);
            TextView leftText = (TextView) view.findViewById(R.id.expand_city_item_name_left_view);
            TextView middleText = (TextView) view.findViewById(R.id.expand_city_item_name_middle_view);
            TextView rightText = (TextView) view.findViewById(R.id.expand_city_item_name_right_view);
            View rowContainer = view.findViewById(R.id.expand_city_item_container);
            View leftArrow = view.findViewById(R.id.expand_city_item_left_arrow);
            View middleArrow = view.findViewById(R.id.expand_city_item_middle_arrow);
            View rightArrow = view.findViewById(R.id.expand_city_item_right_arrow);
            GridView gridView = (GridView) view.findViewById(R.id.expand_city_item_grid_view);
            holder = new RowHolder();
            holder.leftText = leftText;
            holder.middleText = middleText;
            holder.rightText = rightText;
            holder.rowContainer = rowContainer;
            holder.leftArrow = leftArrow;
            holder.middleArrow = middleArrow;
            holder.rightArrow = rightArrow;
            holder.gridView = gridView;
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        // Names and listeners are bound again on every call, because a recycled holder may still
        // show another row's cities.
        bindNameViews(pos, holder);
        bindClickListeners(pos, holder);

        // A recycled row that had its panel open for another position is closed again.
        if (holder == selectedHolder && holder.position != pos) {
            resetItemStyles(holder);
            holder.leftArrow.setVisibility(View.INVISIBLE);
            holder.middleArrow.setVisibility(View.INVISIBLE);
            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.rowContainer.setVisibility(View.GONE);
            selectedHolder = null;
        }
        // The position is stored only after the check above, so that the check compares against
        // the row this holder showed before.
        holder.position = pos;

        return view;
    }

    /**
     * Gives all three cells the normal text color and background, which removes any highlight in
     * the row.
     */
    private void resetItemStyles(RowHolder holder) {
        if (holder == null) {
            return;
        }

        holder.leftText.setTextColor(context.getResources().getColor(R.color.common_city_text_normal_color));
        holder.leftText.setBackgroundResource(R.drawable.city_bg_item);
        holder.middleText.setTextColor(context.getResources().getColor(R.color.common_city_text_normal_color));
        holder.middleText.setBackgroundResource(R.drawable.city_bg_item);
        holder.rightText.setTextColor(context.getResources().getColor(R.color.common_city_text_normal_color));
        holder.rightText.setBackgroundResource(R.drawable.city_bg_item);
    }

    /**
     * Clears the row first and then marks one cell with white text and the selected background; a
     * column outside 0 to 2 leaves all three cells in the normal style.
     */
    private void highlightItem(RowHolder holder, int column) {
        if (holder == null) {
            return;
        }

        resetItemStyles(holder);

        TextView toBeReturned = null;
        switch (column) {
        case 0:
            toBeReturned = holder.leftText;
            break;
        case 1:
            toBeReturned = holder.middleText;
            break;
        case 2:
            toBeReturned = holder.rightText;
            break;
        default:
            break;
        }

        if (toBeReturned != null) {
            toBeReturned.setTextColor(Color.WHITE);
            toBeReturned.setBackgroundResource(R.drawable.city_bg_item_selected);
        }
    }

    /**
     * Handles a tap on one name cell; holder and cityIndex are fixed when the listener is made,
     * and each getView call replaces the listener.
     */
    private class CityClickListener implements OnLimitClickListener {
        private RowHolder holder;
        private int position;
        private int cityIndex;
        private int column;

        CityClickListener(RowHolder holder, int position, int cityIndex, int column) {
            super();
            this.holder = holder;
            this.position = position;
            this.cityIndex = cityIndex;
            this.column = column;
        }

        /**
         * Builds a 150 ms animator that changes the view's layout height from 0 to the height
         * returned by DimenUtils.measureHeight when expanding, or back to 0 when collapsing. It
         * returns null for a null view and is not started here.
         */
        private ValueAnimator createHeightAnimator(final View view, boolean expand) {
            if (view == null) {
                return null;
            }

            // 计算该view所需要的高度
            final int measuredHeight = DimenUtils.measureHeight(view);

            ValueAnimator valAnim = null;
            if (expand) {
                // 展开动画
                valAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(150);
            } else {
                // 折叠动画
                valAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(150);
            }
            valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valAnim) {
                    if (valAnim == null) {
                        return;
                    }

                    float value = (Float) valAnim.getAnimatedValue();

                    // For example, a measured height of 300 px at an animated value of 0.5 gives a
                    // height of 150 px.
                    int height = (int) (measuredHeight * value);

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params == null) {
                        return;
                    }

                    params.height = height;
                    // Changing params.height has no effect until a new layout pass, so each frame
                    // asks for one.
                    view.requestLayout();
                }
            });

            return valAnim;
        }

        /**
         * Moves the arrow under the tapped column and fills the row's grid with the cities found
         * for that name. An empty name, a column outside 0 to 2 or an empty query result leaves
         * the grid without an adapter.
         */
        private void bindSubCities(String city, int column, RowHolder holder) {
            if (holder == null) {
                return;
            }

            if (TextUtils.isEmpty(city) || column < 0 || column >= 3) {
                holder.gridView.setAdapter(null);
                return;
            }

            if (column == 0) {
                // 显示左边的箭头
                holder.leftArrow.setVisibility(View.VISIBLE);
                holder.middleArrow.setVisibility(View.INVISIBLE);
                holder.rightArrow.setVisibility(View.INVISIBLE);
            } else if (column == 1) {
                // 显示中间的箭头
                holder.leftArrow.setVisibility(View.INVISIBLE);
                holder.middleArrow.setVisibility(View.VISIBLE);
                holder.rightArrow.setVisibility(View.INVISIBLE);
            } else {
                // 显示右边的箭头
                holder.leftArrow.setVisibility(View.INVISIBLE);
                holder.middleArrow.setVisibility(View.INVISIBLE);
                holder.rightArrow.setVisibility(View.VISIBLE);
            }

            // The query uses the adapter's cityGroup and the tapped name, with true as its last
            // argument.
            List<CommonCity> cities = CityDatabase.queryCities(context, cityGroup, city, true);
            if (cities != null && cities.size() > 0) {
                int gridLeftPadding = holder.gridView.getPaddingLeft();
                int gridRightPadding = holder.gridView.getPaddingRight();
                // The screen width, less the grid's side padding and 10 dp per item, is split into
                // three. For example, a 1080 px screen with 20 px padding on each side and 10 dp
                // equal to 30 px gives (1080 - 40 - 90) / 3 = 316 px.
                int itemWidth = (DimenUtils.getScreenWidth() - gridLeftPadding - gridRightPadding - DimenUtils.dpToPx(context, 10f) * ITEMS_PER_ROW) / ITEMS_PER_ROW;
                BaseAdapter adapter = new CityAdapter(context, cities, itemWidth);
                holder.gridView.setAdapter(adapter);
                // Taps on the grid's items go to CityItemClickListener.
                holder.gridView.setOnItemClickListener(new CityItemClickListener());
                adapter.notifyDataSetChanged();
            } else {
                holder.gridView.setAdapter(null);
            }
        }

        /**
         * If a panel is already open, including this row's own panel, it is collapsed first, and
         * the tapped panel is filled and expanded only when that collapse ends. Otherwise the
         * tapped panel is filled, shown, highlighted and expanded at once.
         */
        @Override
        public void onClick(View view) {
            try {
                // cityIndex was fixed when the listener was made, so after setCities gives a
                // shorter list it may be out of range; such a tap is ignored.
                if (cityIndex < 0 || cityIndex >= cities.size()) {
                    return;
                }

                if (selectedHolder != null) {
                    // 将选中项恢复成普通item的样式
                    resetItemStyles(selectedHolder);

                    // 高亮当前点击的item
                    highlightItem(holder, column);

                    // 折叠已展开的view，同时展开点击后的view
                    ValueAnimator valAnim = createHeightAnimator(selectedHolder.rowContainer, false);
                    if (valAnim != null) {
                        valAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator arg0) {
                                // do nothing
                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {
                                // do nothing
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 折叠已展开的view
                                selectedHolder.rowContainer.setVisibility(View.GONE);
                                // selectedHolder is cleared and then set to the new holder, so it
                                // always points at the panel that is now opening.
                                selectedHolder = null;

                                // 重新填充二级城市到该view中
                                String city = cities.get(cityIndex);
                                bindSubCities(city, column, holder);

                                // 展开点击后的view
                                holder.rowContainer.setVisibility(View.VISIBLE);
                                selectedHolder = holder;
                                // The expand starts only after the collapse has finished, so two
                                // panels never change height at the same time.
                                ValueAnimator valAnim = createHeightAnimator(holder.rowContainer, true);
                                valAnim.start();
                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {
                                // do nothing
                            }
                        });
                        valAnim.start();
                    }
                } else {
                    // 填充二级城市到该view中
                    String city = cities.get(cityIndex);
                    bindSubCities(city, column, holder);

                    // 展开点击后的view
                    holder.rowContainer.setVisibility(View.VISIBLE);

                    // 高亮当前点击的item
                    highlightItem(holder, column);

                    // 记录当前展开的view
                    selectedHolder = holder;

                    ValueAnimator anim = createHeightAnimator(holder.rowContainer, true);
                    if (anim != null) {
                        anim.start();
                    }
                }
            } catch (Exception e) {
                // Any exception is printed, and the tap then has no further effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the city list and redraws the rows; a null list is ignored.
     */
    public void setCities(List<String> cities) {
        if (cities != null) {
            this.cities = cities;
            notifyDataSetChanged();
        }
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        citySelectedListener = listener;
    }

    /**
     * Receives the CommonCity that was tapped in an open panel's grid.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(CommonCity city);
    }

    /**
     * Passes its int argument to getItemAtPosition and reports the item only when it is a
     * CommonCity; taps that ClickUtils.isFastClick flags are dropped.
     */
    private class CityItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View pos, int id, long arg3) {
            try {
                if (ClickUtils.isFastClick()) {
                    // 防止快速点击
                    return;
                }

                Object object = parent.getItemAtPosition(id);
                if (object != null && object instanceof CommonCity) {
                    CommonCity city = (CommonCity) object;
                    notifyCitySelected(city);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached child views of one row view. position is the row it last showed, and getView uses it
     * to spot a recycled open row.
     */
    private class RowHolder {
        int position;
        TextView leftText;
        TextView middleText;
        TextView rightText;
        View rowContainer;
        View leftArrow;
        View middleArrow;
        View rightArrow;
        GridView gridView;
    }
}
