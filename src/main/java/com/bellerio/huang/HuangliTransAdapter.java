/*
 * Feeds a RecyclerView from a mixed list of objects and chooses a row layout by each item's class.
 * getItemViewType picks the view type, onCreateViewHolder inflates the matching layout into a
 * HuangliTransBaseHolder subclass, and onBindViewHolder hands the raw item to that holder. The
 * list is held by reference, so changes to it appear only after the usual notify calls.
 */
package com.bellerio.huang;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.bean.HuangliTrans;
import com.bellerio.bean.JiXiongData;
import com.bellerio.huang.viewHolder.HuangliTransBaseHolder;
import com.bellerio.huang.viewHolder.HuangliTransJiXiongHolder;
import com.bellerio.huang.viewHolder.HuangliTransNormalHolder;
import com.bellerio.huang.viewHolder.HuangliTransYiJiHolder;
import com.bellerio.utils.ListUtils;

import java.util.List;

public class HuangliTransAdapter extends RecyclerView.Adapter<HuangliTransBaseHolder> {

    private List<Object> items;

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_YIJI = 1;
    public static final int VIEW_TYPE_JIXIONG = 2;

    public HuangliTransAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull HuangliTransBaseHolder holder, int position) {
        // Each holder receives the untyped item and must handle the class that getItemViewType
        // mapped to its view type.
        holder.onBindViewHolder(items.get(position));
    }

    @NonNull
    @Override
    public HuangliTransBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_YIJI:
                return new HuangliTransYiJiHolder(inflater.inflate(R.layout.huangli_trans_yiji_item_layout,parent,false));
            case VIEW_TYPE_JIXIONG:
                return new HuangliTransJiXiongHolder(inflater.inflate(R.layout.huangli_trans_jixiong_item_layout,parent,false));
            default:
                return new HuangliTransNormalHolder(inflater.inflate(R.layout.huangli_trans_normal_item_layout, parent,false));
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.safeSize(items);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position outside it falls back to VIEW_TYPE_NORMAL. HuangliTrans rows
        // are normal, JiXiongData rows are JiXiong, and every other class goes to VIEW_TYPE_YIJI.
        if (items != null && position >= 0 && position < items.size()) {
            final Object object = items.get(position);
            if (object instanceof HuangliTrans) {
                return VIEW_TYPE_NORMAL;
            } else if (object instanceof JiXiongData) {
                return VIEW_TYPE_JIXIONG;
            } else {
                return VIEW_TYPE_YIJI;
            }
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and RecyclerView uses them only when stable ids are enabled.
        return position;
    }
}
