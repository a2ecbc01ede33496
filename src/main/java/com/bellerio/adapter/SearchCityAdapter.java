/*
 * A BaseAdapter that lists city entries. Each row shows the city name, highlights checked entries
 * with their own text color and background, and shows a location marker for entries flagged as
 * located. Rows are reused through a CityItemHolder stored as the view tag, and setCities swaps
 * the list and refreshes the view.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.SearchCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *   描述：城市选择 城市
 */
public class SearchCityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null: the constructor and setCities ignore null, so getCount and getView use it
     * unchecked.
     */
    private List<SearchCityEntity> cities= new ArrayList<>();

    public SearchCityAdapter(Context context, List<SearchCityEntity> cities) {
        super();
        this.context = context;
        if (cities != null){
            this.cities = cities;
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public SearchCityEntity getItem(int i) {
        if (i >= 0 && i < cities.size()){
            return cities.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityItemHolder holder;
        // A fresh view is inflated with no parent and gets a holder tag; a recycled view reuses
        // the holder it already carries.
        if (view == null) {
            view = View.inflate(context, R.layout.item_popular_city, null);
            TextView nameView = view.findViewById(R.id.popular_city_item_name_view);
            View locationView = view.findViewById(R.id.popular_city_item_location_view);
            holder = new CityItemHolder();
            holder.nameView = nameView;
            holder.locationView = locationView;
            view.setTag(holder);
        } else {
            holder = (CityItemHolder) view.getTag();
        }
        // Both branches set the color and background because views are recycled; otherwise a
        // previously checked row's look would stay.
        if (cities.get(i).getCheck()){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.city_choosed_text_color));
            view.setBackgroundResource(R.drawable.city_bg_selected_item);
        }else{
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundResource(R.drawable.city_bg_item);
        }
        holder.nameView.setText(cities.get(i).getCityName());
        if (cities.get(i).getLocation()){
            holder.locationView.setVisibility(View.VISIBLE);
        }else {
            holder.locationView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A null list is ignored and triggers no refresh; the given list is stored by reference, not
     * copied.
     */
    public void setCities(List<SearchCityEntity> cities) {
        if (cities != null){
            this.cities = cities;
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the looked-up views with the row so getView skips findViewById on reuse.
     */
    private class CityItemHolder {
        TextView nameView;
        View locationView;
    }

}
