/*
 * Lists dream entries by name in rows that reuse the same item layout as the category chips.
 * setDreams swaps the list and notifies the view; null is ignored, so the list field stays
 * non-null after construction too.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.database.entity.DreamEntity;

import java.util.ArrayList;
import java.util.List;

public class DreamResultAdapter extends BaseAdapter {
	private Context context;
	private List<DreamEntity> dreams = new ArrayList<>();
	
	public DreamResultAdapter(Context context, List<DreamEntity> dreams) {
		this.context = context;
		if (dreams != null) {
			this.dreams = dreams;
		}
	}

	@Override
	public DreamEntity getItem(int position) {
		if (position >= 0 && position < dreams.size()) {
			return dreams.get(position);
		} else {
			return null;
		}
	}
	
	/**
	 * The list is kept by reference, so later changes to the caller's list show after the next
	 * notify.
	 */
	public void setDreams(List<DreamEntity> dreams) {
		if (dreams != null) {
			this.dreams = dreams;
			notifyDataSetChanged();
		} else {
			return;
		}
	}

	@Override
	public int getCount() {
		return dreams.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View root = convertView;
		DreamResultHolder holder;
		if (root == null) {
			root = View.inflate(context, R.layout.item_dream_object, null);
			TextView name = root.findViewById(R.id.common_dream_item_textview);
			holder = new DreamResultHolder();
			holder.nameView = name;
			root.setTag(holder);
		} else {
			holder = (DreamResultHolder) root.getTag();
		}
		// A null entry blanks the name rather than leaving text from the recycled row's previous
		// dream.
		if (dreams == null || dreams.get(position) == null) {
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(dreams.get(position).getName());
		}
		return root;
	}
	
	private class DreamResultHolder {
		TextView nameView;
	}
}
