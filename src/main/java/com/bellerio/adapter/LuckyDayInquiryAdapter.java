/*
 * Shows a list of plain strings, one per row, in a single TextView looked up once per inflated row
 * and reused through the view's tag.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyDayInquiryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Initialized empty and only replaced by a non-null constructor argument, so getCount and
	 * getItem never see null here.
	 */
	private List<String> items = new ArrayList<>();
	
	public LuckyDayInquiryAdapter(Context context, List<String> items) {
		this.context = context;
		if (items != null) {
			this.items = items;
		}
	}

	@Override
	public String getItem(int position) {
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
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
		View root = convertView;
		LuckyDayInquiryHolder holder;
		if (root == null) {
			root = View.inflate(context, R.layout.item_luckyday_inquiry, null);
			holder = new LuckyDayInquiryHolder();
			holder.textView = (TextView) root.findViewById(R.id.lucky_inquiry_item);
			root.setTag(holder);
		} else {
			holder = (LuckyDayInquiryHolder) root.getTag();
		}
		// Positions passed by the list view lie in 0..getCount()-1, so the list is read directly.
		holder.textView.setText(items.get(position));
		return root;
	}
	
	private class LuckyDayInquiryHolder {
		TextView textView;
	}
}
