/*
 * Feeds a list view with shop-card items: each row shows a thumbnail, title and description, hides
 * its divider on the first row, and on click opens the item with the adapter-wide jump URL and
 * reports the click to three analytics reporters. setData swaps the item list and jump URL that
 * getView and the click handler read; a null list keeps the current one. Row views are recycled
 * through a CardMallHolder stored as the view tag, so each getView call rebinds every field.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.http.entity.tab.CalendarTabEntity;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.utils.ImageLoader2;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.ShapedImageView;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.List;

public class CardMallAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts as an empty list so getCount and getItem work before any data arrives; a null
	 * argument never replaces it.
	 */
	private List<CalendarTabEntity.CardMall.MallItem> items = new ArrayList<>();
	private String jumpUrl;
	
	public CardMallAdapter(Context context, List<CalendarTabEntity.CardMall.MallItem> items) {
		this.context = context;
		if (items != null) {
			this.items = items;
		}
	}

	@Override
	public CalendarTabEntity.CardMall.MallItem getItem(int position) {
		// Out-of-range positions yield null, which getView treats as a row to leave unbound.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}
	
	public void setData(List<CalendarTabEntity.CardMall.MallItem> items, String jumpUrl){
		if (items != null){
			this.items = items;
		}
		this.jumpUrl = jumpUrl;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root;
		CardMallHolder holder;
		if (convertView == null) {
			root = View.inflate(context, R.layout.item_card_mall_goods, null);
			holder = new CardMallHolder(root);
			root.setTag(holder);
		} else {
			root = convertView;
			holder = (CardMallHolder) root.getTag();
		}
		CalendarTabEntity.CardMall.MallItem item = getItem(position);
		if (item == null) {
			return root;
		}
		ImageLoader2.display(context, item.getImgUrl(), holder.thumbnailView, R.drawable.main_icon_tools_default,
				R.drawable.main_icon_tools_default);
		holder.titleView.setText(item.getTitle());
		holder.descView.setText(item.getDesc());
		if (position == 0) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// A fresh listener is set on every bind and replaces the one from the row's previous item.
		// It captures this row's item but reads jumpUrl only when clicked, so a later setData
		// changes where an existing row leads.
		holder.rootLayout.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
			@Override
			public void onClick(View v) {
				item.onClick(context,jumpUrl);
				ActionReporter.INSTANCE.reportAction(17,null);
				StatisticHelper.reportEvent("首页-吉物商城卡片-点击");
				StatisticsReporter.reportEvent("calendarPage_shopClick", AnalyticsEvents.othersAreaParams());
			}
		}));
		
		return root;
	}
	
	private static class CardMallHolder {
		View dividerView;
		RelativeLayout rootLayout;
		ShapedImageView thumbnailView;
		TextView titleView;
		TextView descView;
		
		CardMallHolder(View parent) {
			dividerView = parent.findViewById(R.id.v_divider);
			rootLayout = parent.findViewById(R.id.rl_root);
			thumbnailView = parent.findViewById(R.id.iv_thumbnail);
			titleView = parent.findViewById(R.id.tv_title);
			descView = parent.findViewById(R.id.tv_card_mall_item_desc);
		}
	}
}
