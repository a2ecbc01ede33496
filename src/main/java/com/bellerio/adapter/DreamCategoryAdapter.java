/*
 * Shows dream categories as selectable chips: each row shows the category name, and the entity's
 * selected flag picks both the background drawable and the text color (white on the selected
 * background, brown otherwise). setCategories replaces the list and refreshes the view; a null
 * list is ignored.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.database.entity.DreamCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class DreamCategoryAdapter extends BaseAdapter {
	private Context context;
	private List<DreamCategoryEntity> categories = new ArrayList<>();
	
	public DreamCategoryAdapter(Context context, List<DreamCategoryEntity> categories) {
		this.context = context;
		if (categories != null) {
			this.categories = categories;
		}
	}

	@Override
	public DreamCategoryEntity getItem(int position) {
		if (position >= 0 && position < categories.size()) {
			return categories.get(position);
		} else {
			return null;
		}
	}
	
	public void setCategories(List<DreamCategoryEntity> categories) {
		if (categories != null) {
			this.categories = categories;
			notifyDataSetChanged();
		} else {
			return;
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = convertView;
		DreamCategoryHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder saved in
		// the tag is reused, so the lookup for the name view runs once per row view.
		if (root == null) {
			root = View.inflate(context, R.layout.item_dream_object, null);
			TextView name = root.findViewById(R.id.common_dream_item_textview);
			holder = new DreamCategoryHolder();
			holder.nameView = name;
			root.setTag(holder);
		} else {
			holder = (DreamCategoryHolder) root.getTag();
		}
		DreamCategoryEntity entity = getItem(position);
		if (entity != null) {
			holder.nameView.setText(entity.getName());
			root.setBackgroundResource(entity.isSelect() ? R.drawable.dream_bg_category_selected : R.drawable.dream_bg_category);
			holder.nameView.setTextColor(entity.isSelect() ? Color.parseColor("#ffffff") : Color.parseColor("#995d43"));
		} else {
			holder.nameView.setText("");
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			root.setBackgroundResource(R.drawable.dream_bg_category);
		}
		return root;
	}
	
	private class DreamCategoryHolder {
		TextView nameView;
	}
}
