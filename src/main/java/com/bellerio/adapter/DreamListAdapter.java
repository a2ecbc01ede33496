/*
 * Turns a flat list of DreamEntity objects into list rows: entries with a negative id become
 * section headers, and the others are laid out one or two per row depending on singleColumn.
 * setDreams rebuilds the rows through buildRows and notifies the list. getView then picks a header
 * or item layout by row type and reuses views through HeaderHolder or RowHolder tags. bindRow
 * attaches click listeners that open DreamDetailActivity with the tapped entry's id.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.DreamDetailActivity;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

public class DreamListAdapter extends BaseAdapter {

    /**
     * Types must stay 0 and 1 because getViewTypeCount returns 2, and the adapter contract
     * requires every type to lie between 0 and that count minus 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private Context context;
    /**
     * Null until setDreams receives a non-null list; until then getCount reports 0 and getItem
     * returns null.
     */
    private List<DreamRow> rows;
    /**
     * Read by buildRows when pairing entries and by bindRow when choosing the layout, so rows
     * built under one mode are bound under whatever mode is current.
     */
    private boolean singleColumn;

    public DreamListAdapter(Context context, boolean singleColumn) {
        this.context = context;
        this.singleColumn = singleColumn;
    }

    /**
     * In a header row only title is set; in an item row rightDream stays null in single-column
     * mode, when the list ends on an odd item or when the next entry is a header.
     */
    private class DreamRow {
        int type = TYPE_ITEM;
        String title;
        DreamEntity leftDream;
        DreamEntity rightDream;
    }

    private class HeaderHolder {
        TextView titleView;
    }

    private class RowHolder {
        TextView leftView;
        TextView rightView;
        View divider;
    }

    /**
     * An entry with a negative id is a section header and always gets a row of its own. In
     * two-column mode each other entry pairs with the next one unless that one is a header. For
     * [h, a, b, c, h2, d] this gives h | a,b | c | h2 | d.
     */
    private List<DreamRow> buildRows(List<DreamEntity> dreams) {
        List<DreamRow> result = new ArrayList<>();
        if (dreams == null) {
            return result;
        }
        int index = 0;

        while (index < dreams.size()) {
            DreamRow row = new DreamRow();

            DreamEntity left = dreams.get(index);
            if (left.getId() < 0) {
                row.type = TYPE_HEADER;
                row.title = left.getName();
                result.add(row);
                index++;
            } else {
                row.type = TYPE_ITEM;
                row.leftDream = left;
                index += 1;

                // Pairs only in two-column mode, only when another entry exists, and only when
                // that entry is not a header; otherwise the next entry starts its own row on the
                // next pass.
                if (!singleColumn && index < dreams.size() && dreams.get(index).getId() >= 0) {
                    row.rightDream = dreams.get(index);
                    index++;
                }
                result.add(row);
            }
        }

        return result;
    }

    private void bindHeader(HeaderHolder holder, DreamRow row) {
        if (holder == null || row == null) {
            return;
        }
        String title = row.title;
        holder.titleView.setText(title);
    }

    private void bindRow(RowHolder holder, final DreamRow row) {
        if (holder == null || row == null) {
            return;
        }

        // Recycled views can come from either mode, so each branch sets the visibility of the
        // right view and divider explicitly instead of relying on the inflated state.
        if (singleColumn) {
            String left = row.leftDream != null ? row.leftDream.getName() : "";
            holder.leftView.setText(left);
            holder.rightView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            // Listeners are replaced on every bind because the holder's views are reused for
            // different rows; the final row captured here ties each click to the entries of this
            // binding.
            holder.leftView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (row.leftDream != null) {
                        DreamDetailActivity.startWithId(v.getContext(), row.leftDream.getId());
                    }
                }
            }));
        } else {
            String left = row.leftDream != null ? row.leftDream.getName() : "";
            holder.leftView.setText(left);
            // An odd trailing entry, or an entry followed by a header, leaves rightDream null, so
            // the right cell shows empty text and its click does nothing.
            String right = row.rightDream != null ? row.rightDream.getName() : "";
            holder.rightView.setText(right);
            holder.rightView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);

            holder.leftView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (row.leftDream != null) {
                        DreamDetailActivity.startWithId(v.getContext(), row.leftDream.getId());
                    }
                }
            }));
            holder.rightView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (row.rightDream != null) {
                        DreamDetailActivity.startWithId(v.getContext(), row.rightDream.getId());
                    }
                }
            }));
        }
    }

    @Override
    public DreamRow getItem(int position) {
        if (rows == null || position < 0 || position >= rows.size()) {
            return null;
        }
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the rows fall back to the item type.
        DreamRow row = getItem(position);
        if (row != null) {
            return row.type;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Header and item rows use different layouts and holder classes, so the cast of a recycled
        // view's tag relies on the list only passing back views of the same type.
        if (getItemViewType(position) == TYPE_ITEM) {
            final RowHolder holder;
            if (convertView == null) {
                holder = new RowHolder();
                convertView = View.inflate(context, R.layout.item_dream_list, null);
                holder.leftView = convertView.findViewById(R.id.dream_list_textview_1);
                holder.divider = convertView.findViewById(R.id.dream_list_divider);
                holder.rightView = convertView.findViewById(R.id.dream_list_textview_2);
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            bindRow(holder, getItem(position));
            view = convertView;
        } else {
            final HeaderHolder holder;
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = View.inflate(context, R.layout.item_dream_list_header, null);
                holder.titleView = convertView.findViewById(R.id.dream_list_header_textview);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            bindHeader(holder, getItem(position));
            view = convertView;
        }

        return view;
    }

    /**
     * The mode is updated and the list refreshed even for a null list; in that case the previous
     * rows stay and are rebound under the new mode.
     */
    public void setDreams(List<DreamEntity> dreams, boolean singleColumn) {
        this.singleColumn = singleColumn;
        if (dreams != null) {
            this.rows = buildRows(dreams);
        }
        notifyDataSetChanged();
    }
}
