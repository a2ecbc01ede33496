/*
 * Shows each problem type as a single title row and recycles row views through a holder kept as
 * the view tag. setProblemTypes replaces the list as a whole, and getView reads from it by
 * position.
 */
package com.welvalor.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalor.sdk.R;
import com.welvalor.sdk.model.AppInfo;

import java.util.List;

public class ProblemTypeAdapter extends BaseAdapter {
    private Context context;
    private List<AppInfo> problemTypes;

    public ProblemTypeAdapter(Context context, List<AppInfo> problemTypes) {
        this.context = context;
        this.problemTypes = problemTypes;
    }

    @Override
    public AppInfo getItem(int pos) {
        // A missing list or out-of-range position gives null, which bindTypeItem skips.
        if (problemTypes != null && pos >= 0 && pos < problemTypes.size()) {
            return problemTypes.get(pos);
        } else {
            return null;
        }
    }

    public void setProblemTypes(List<AppInfo> problemTypes) {
        // A null list keeps the previous one, but the redraw still happens.
        if (problemTypes != null) {
            this.problemTypes = problemTypes;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not type ids.
        return position;
    }

    @Override
    public int getCount() {
        return problemTypes == null ? 0 : problemTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder tag;
        if (null == convertView) {
            tag = new TypeViewHolder();
            convertView = View.inflate(context, R.layout.feedback_problem_type_item_layout, null);
            tag.titleView = (TextView) convertView.findViewById(R.id.feedback_problem_type_item_title_view);
            convertView.setTag(tag);
        } else {
            tag = (TypeViewHolder) convertView.getTag();
        }
        bindTypeItem(tag, getItem(position));
        return convertView;
    }

    private void bindTypeItem(TypeViewHolder tag, AppInfo item) {
        if (tag == null || item == null) {
            return;
        }
        // An empty name clears the title, so a recycled row does not keep the previous type's
        // text.
        if (!TextUtils.isEmpty(item.getName())) {
            tag.titleView.setText(item.getName());
        } else {
            tag.titleView.setText("");
        }
    }

    private class TypeViewHolder {
        TextView titleView;
    }
}
