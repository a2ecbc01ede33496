/*
 * Renders one row per HuangLiTimeItem, showing its time and section, a good or bad icon, the
 * chongsha text, four labeled god directions, the yi and ji texts and an organ entry that opens
 * RegimenDiskActivity. getView inflates or recycles a row, bindViews fills a HuangLiTimeHolder
 * once per inflated view, and bindItem rewrites every styled field for the current item. One
 * position at a time is highlighted; setSelectedPosition moves it and redraws the list.
 */
package com.bellerio.adapter;

import app.init.AppContextHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.RegimenDiskActivity;
import com.bellerio.bean.HuangLiTimeItem;
import com.galdetix.permissionsdk.listener.ThrottleClickListener;
import com.rj.util.statistic.StatisticHelper;

import java.util.List;

public class HuangLiTimeAdapter extends BaseAdapter {
	private Context context;
	private List<HuangLiTimeItem> items;
	private int selectedPosition = -1;//初始化一个选定的位置为-1
	/**
	 * Bold font loaded once in the constructor and applied to each row's time view; stays null if
	 * the asset cannot be loaded, leaving the layout's font.
	 */
	private Typeface typeface;
	
	public HuangLiTimeAdapter(Context context, List<HuangLiTimeItem> items, int selectedPosition) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
		// A loading failure is caught and printed so the adapter is still built without the custom
		// font.
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/siyuansong_bold.otf");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called only for freshly inflated rows; the holder then travels with the view as its tag, so
	 * these lookups and the typeface assignment are not repeated on recycling.
	 */
	private void bindViews(View parent, HuangLiTimeHolder holder) {
		if (parent == null || holder == null) {
			return;
		}
		holder.rootLayout = parent.findViewById(R.id.ll_root);
		holder.dashTopView = parent.findViewById(R.id.huangli_time_item_dash_top);
		holder.dashBottomView = parent.findViewById(R.id.huangli_time_item_dash_bottom);
		holder.timeView = parent.findViewById(R.id.huangli_time_item_time_view);
		if (typeface != null) {
			holder.timeView.setTypeface(typeface);
		}
		holder.sectionView = parent.findViewById(R.id.huangli_time_item_section_view);
		holder.goodView = parent.findViewById(R.id.huangli_time_item_good_view);
		holder.chongshaView = parent.findViewById(R.id.huangli_time_item_chongsha_view);
		holder.godDirectionView = parent.findViewById(R.id.huangli_time_item_god_direction_view);
		holder.yiView = parent.findViewById(R.id.huangli_time_item_yi_view);
		holder.jiView = parent.findViewById(R.id.huangli_time_item_ji_view);
		holder.organLayout = parent.findViewById(R.id.rl_organ);
		holder.organView = parent.findViewById(R.id.tv_organ);
		holder.shichenYangshengView = parent.findViewById(R.id.tv_shichen_yangsheng);
		holder.headerView = parent.findViewById(R.id.v_header);
		holder.footerView = parent.findViewById(R.id.v_footer);
	}
	
		private void bindItem(HuangLiTimeHolder holder, HuangLiTimeItem item, final int position) {
			if (holder == null || item == null) {
				return;
			}
			// The first row hides its top dash and shows the header, the last hides its bottom
			// dash and shows the footer, and the rest show both dashes. With one item, position 0
			// is also the last, but the first branch wins, so its bottom dash shows and no footer
			// appears.
			if (position == 0) {
				holder.dashTopView.setVisibility(View.INVISIBLE);
				holder.dashBottomView.setVisibility(View.VISIBLE);
				holder.headerView.setVisibility(View.VISIBLE);
				holder.footerView.setVisibility(View.GONE);
			} else if (position == getCount() - 1) {
				holder.dashTopView.setVisibility(View.VISIBLE);
				holder.dashBottomView.setVisibility(View.INVISIBLE);
				holder.headerView.setVisibility(View.GONE);
				holder.footerView.setVisibility(View.VISIBLE);
			} else {
				holder.dashTopView.setVisibility(View.VISIBLE);
				holder.dashBottomView.setVisibility(View.VISIBLE);
				holder.headerView.setVisibility(View.GONE);
				holder.footerView.setVisibility(View.GONE);
			}
			holder.timeView.setText(item.getTimeString());
			holder.sectionView.setText(item.getTimeSection());
			holder.goodView.setImageResource(item.isGoodTime() ? R.drawable.huangli_icon_good : R.drawable.huangli_icon_bad);
			holder.chongshaView.setText(item.getChongShaString());
			// Joins four localized labels, each followed by its direction and separated by two
			// spaces; the labels come from the application context rather than the adapter's
			// context.
			StringBuilder sb = new StringBuilder().append(AppContextHolder.getContext().getString(R.string.caishen)).append(item.getDirCaiShen()).append("  ")
					.append(AppContextHolder.getContext().getString(R.string.fushen)).append(item.getDirFuShen()).append("  ")
					.append(AppContextHolder.getContext().getString(R.string.shengmen)).append(item.getDirShengMen()).append("  ")
					.append(AppContextHolder.getContext().getString(R.string.xishen)).append(item.getDirXiShen());
			holder.godDirectionView.setText(sb);
			holder.yiView.setText(item.getTimeYiString());
			holder.jiView.setText(item.getTimeJiString());
			holder.organView.setText(item.getOrgan());
			// The lambda captures position, so tapping the organ area starts RegimenDiskActivity
			// with this row's index and logs an analytics event; the listener is replaced on each
			// bind.
			holder.organLayout.setOnClickListener(new ThrottleClickListener((v) -> {
				RegimenDiskActivity.Companion.start(context, position);
				StatisticHelper.reportEvent("时辰宜忌-养生器官入口-点击");
			}));
			// Both branches set the same colors, typefaces and backgrounds because a recycled view
			// may carry the other state; dropping a setter from one branch would let a previous
			// row's style leak through.
			if (selectedPosition == position) {
				holder.timeView.setTextColor(context.getResources().getColor(R.color.colorMain));
				holder.sectionView.setTextColor(Color.parseColor("#000000"));
				holder.chongshaView.setTextColor(context.getResources().getColor(R.color.colorMain));
				holder.chongshaView.setTypeface(Typeface.DEFAULT_BOLD);
				
				holder.rootLayout.setBackgroundResource(R.drawable.huangli_time_item_selected);
				
				holder.organLayout.setBackgroundResource(R.drawable.bg_huangli_time_organ_selected);
				holder.organView.setTextColor(context.getResources().getColor(R.color.colorMain));
				holder.shichenYangshengView.setTextColor(context.getResources().getColor(R.color.shichen_yangsheng_text_color));
			} else {
				holder.timeView.setTextColor(Color.parseColor("#000000"));
				holder.sectionView.setTextColor(Color.parseColor("#666666"));
				holder.chongshaView.setTextColor(Color.parseColor("#000000"));
				holder.chongshaView.setTypeface(Typeface.DEFAULT);
				holder.rootLayout.setBackgroundResource(R.drawable.huangli_time_item_default);
				
				holder.organLayout.setBackgroundResource(R.drawable.bg_huangli_time_organ_default);
				holder.organView.setTextColor(Color.parseColor("#333333"));
				holder.shichenYangshengView.setTextColor(Color.parseColor("#66999999"));
			}
		}
  
	/**
	 * Redraws every visible row so the old highlighted row reverts and the new one is styled; a
	 * position outside 0..getCount()-1, such as -1, leaves no row highlighted.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any item.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items == null || position < 0 || position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = convertView;
		HuangLiTimeHolder holder;
		if (rootView == null) {
			holder = new HuangLiTimeHolder();
			rootView = View.inflate(context, R.layout.item_huangli_time, null);
			bindViews(rootView, holder);
			rootView.setTag(holder);
		} else {
			holder = (HuangLiTimeHolder) rootView.getTag();
		}
		bindItem(holder, items.get(position), position);
		return rootView;
	}
	
	private class HuangLiTimeHolder {
		LinearLayout rootLayout;
		View dashTopView;
		View dashBottomView;
		TextView timeView;
		TextView sectionView;
		ImageView goodView;
		TextView chongshaView;
		TextView godDirectionView;
		TextView yiView;
		TextView jiView;
		RelativeLayout organLayout;
		TextView organView;
		TextView shichenYangshengView;
		View headerView;
		View footerView;
	}
}
