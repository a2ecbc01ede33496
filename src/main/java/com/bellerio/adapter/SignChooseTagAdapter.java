/*
 * Shows sign tags by name, one TextView per row, recycling row views through a holder in the view
 * tag. The tag list is fixed at construction and may be null, which makes the adapter report zero
 * rows.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.SignChooseTag;

import java.util.List;

public class SignChooseTagAdapter extends BaseAdapter {
	private Context context;
	private List<SignChooseTag> tags;
	
	public SignChooseTagAdapter(Context context, List<SignChooseTag> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public SignChooseTag getItem(int position) {
		// A null list or out-of-range position gives null, which getView treats as nothing to
		// bind.
		if (tags == null || position < 0 || position >= tags.size()) {
			return null;
		} else {
			return tags.get(position);
		}
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = convertView;
		SignChooseTagHolder holder;
		if (root == null) {
			root = View.inflate(context, R.layout.sign_choose_tag_item, null);
			holder = new SignChooseTagHolder();
			holder.textView = root.findViewById(R.id.sign_choose_tag_item_text_view);
			root.setTag(holder);
		} else {
			holder = (SignChooseTagHolder) root.getTag();
		}
		SignChooseTag tag = getItem(position);
		// Text is set only when both the tag and the found text view exist; otherwise the row is
		// returned with whatever text it already held.
		if (tag != null && holder.textView != null) {
			holder.textView.setText(tag.getName());
		}
		return root;
	}
	
	private class SignChooseTagHolder {
		TextView textView;
	}
}
