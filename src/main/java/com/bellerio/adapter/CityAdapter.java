/*
 * Lists CommonCity entries by their getCityZh name in item_area_city rows, reusing inflated rows
 * through a CityHolder stored as the view's tag. When built with a positive width, each name is
 * measured, and names that would not fit inside that width minus the view's padding drop from 15
 * sp to 12 sp; without a width every name is shown at 15 sp. The location view in each row is
 * always hidden.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.CommonCity;
import com.bellerio.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<CommonCity> cities = new ArrayList<>();
    /**
     * Row width in pixels used by fitCityName; it stays 0 with the two-argument constructor, which
     * turns shrinking off.
     */
    private int width;
    /**
     * Pixel size read from area_normal_text_size and used only for measuring; the view itself is
     * sized by the sp values set in fitCityName.
     */
    private float textSize;

    public CityAdapter(Context context, List<CommonCity> cities) {
        this.context = context;
        Resources resources = context.getResources();
        textSize = resources.getDimension(R.dimen.area_normal_text_size);
        if (cities != null) {
            this.cities = cities;
        }
    }

    public CityAdapter(Context context, List<CommonCity> cities, int width) {
        this.context = context;
        Resources resources = context.getResources();
        textSize = resources.getDimension(R.dimen.area_normal_text_size);
        this.width = width;
        if (cities != null) {
            this.cities = cities;
        }
    }

    private class CityHolder {
        TextView nameView;
        View locationView;
    }

    private void fitCityName(TextView nameView, String cityName) {
        if (nameView == null) {
            return;
        }
        if (width <= 0) {
            nameView.setTextSize(15);
            nameView.setText(cityName);
        } else {
            int paddingLeft = nameView.getPaddingLeft();
            int paddingRight = nameView.getPaddingRight();
            // Example: width 300 with 20 px padding on each side leaves 260; a name measuring 260
            // or more is set at 12 sp, anything narrower at 15 sp.
            int allowWidth = width - paddingLeft - paddingRight;
            int realWidth = DimenUtils.getTextWidth(cityName, textSize);
            if (realWidth >= allowWidth) {
                nameView.setTextSize(12);
                nameView.setText(cityName);
            } else {
                nameView.setTextSize(15);
                nameView.setText(cityName);
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CommonCity getItem(int position) {
        if (position < 0 || position >= cities.size()) {
            return null;
        }
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final CityHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_area_city, null);
            TextView nameView = view.findViewById(R.id.area_city_item_name_view);
            View locationView = view.findViewById(R.id.area_city_item_location_view);
            holder = new CityHolder();
            holder.nameView = nameView;
            holder.locationView = locationView;
            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }

        // Indexes the list directly, so position must be below getCount.
        CommonCity city = cities.get(position);
        fitCityName(holder.nameView, city.getCityZh());
        // Set on every bind, so recycled rows are hidden too.
        holder.locationView.setVisibility(View.GONE);

        return view;
    }

    public void setCities(List<CommonCity> cities) {
        // A null list is ignored and no refresh is sent.
        if (cities != null) {
            this.cities = cities;
            notifyDataSetChanged();
        }
    }
}
