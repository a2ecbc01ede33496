/*
 * Lists similar dreams by name and draws separator lines between them based on each item's
 * position parity and whether it is the last item. setDreams replaces the list and redraws; null
 * is ignored.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.database.entity.DreamEntity;

import java.util.List;

public class SimilarDreamAdapter extends BaseAdapter {
	private Context context;
	private List<DreamEntity> dreams;
	
	public SimilarDreamAdapter(Context context, List<DreamEntity> dreams) {
		this.context = context;
		this.dreams = dreams;
	}

	@Override
	public DreamEntity getItem(int position) {
		if (dreams == null || position < 0 || position >= dreams.size()) {
			return null;
		} else {
			return dreams.get(position);
		}
	}
	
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
		return dreams == null ? 0 : dreams.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = convertView;
		SimilarDreamHolder holder;
		if (root == null) {
			root = View.inflate(context, R.layout.item_similar_dream, null);
			holder = new SimilarDreamHolder();
			holder.nameView = root.findViewById(R.id.silimar_dream);
			holder.vLineView = root.findViewById(R.id.silimar_dream_vline);
			holder.hLineView = root.findViewById(R.id.silimar_dream_hline);
			root.setTag(holder);
		} else {
			holder = (SimilarDreamHolder) root.getTag();
		}
		if (dreams != null) {
			// Even positions show the vertical line unless they are the last item; odd positions
			// never do. The horizontal line hides only for a last item at an even position. With
			// five dreams, positions 0 and 2 show both lines, 1 and 3 show only the horizontal
			// line, and 4 shows neither; with four dreams, position 3 shows only the horizontal
			// line.
			if (position % 2 == 0 && position != dreams.size() -1) {
				holder.vLineView.setVisibility(View.VISIBLE);
			} else {
				holder.vLineView.setVisibility(View.GONE);
			}
			if (position % 2 == 0 && position == dreams.size() - 1) {
				holder.hLineView.setVisibility(View.GONE);
			} else {
				holder.hLineView.setVisibility(View.VISIBLE);
			}
			DreamEntity dream = dreams.get(position);
			if (dream != null) {
				holder.nameView.setText(dream.getName());
			}
		}
		return root;
	}
	
	private class SimilarDreamHolder {
		View vLineView;
		View hLineView;
		TextView nameView;
	}
}
