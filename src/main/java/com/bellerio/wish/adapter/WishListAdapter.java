/*
 * Shows common wishes as one text per list item and passes clicks to an OnWishClickListener,
 * telling a click on the wish text apart from a click on the rest of the item. getView inflates
 * each item once and sets this adapter, wrapped in LimitClickWrapper, as the click handler of both
 * the text and the item view. onClick then routes the click by view id.
 */
package com.bellerio.wish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.http.entity.wish.FastWish;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.List;

/**
 * 常用愿望列表的适配器
 */
public class WishListAdapter extends BaseAdapter implements OnLimitClickListener {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy; getCount and getItem read it directly and treat
     * null as empty.
     */
    private List<FastWish> wishes;

    private OnWishClickListener listener;

    public WishListAdapter(Context context, List<FastWish> wishes) {
        this.context = context;
        this.wishes = wishes;
    }

    @Override
    public FastWish getItem(int position) {
        if (wishes != null && position >= 0 && position < wishes.size()) {
            return wishes.get(position);
        }
        return null;
    }

    public void setOnWishClickListener(OnWishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return wishes != null ? wishes.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        WishViewHolder holder;
        if (convertView == null) {
            view = View.inflate(context, R.layout.wish_select_item_layout, null);
            holder = new WishViewHolder();
            holder.text = (TextView) view.findViewById(R.id.text_wish);
            // Listeners are set only at inflation, so reused views keep them and no position is
            // captured; the callback receives only the clicked view.
            holder.text.setOnClickListener(new LimitClickWrapper(this));
            view.setTag(holder);
            // 点击blank view区域
            view.setOnClickListener(new LimitClickWrapper(this));
        } else {
            view = convertView;
            holder = (WishViewHolder) view.getTag();
        }

        FastWish wish = getItem(position);
        // An out-of-range position leaves a reused view's previous text in place.
        if (wish != null) {
            holder.text.setText(wish.getWish());
        }

        return view;
    }

    /**
     * The wish text's id goes to onWishClick and wish_item_layout goes to onWishBlankClick. Any
     * other id, or no listener, does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_wish) {
            if (listener != null) {
                listener.onWishClick(v);
            }
        } else if (v.getId() == R.id.wish_item_layout) {
            if (listener != null) {
                // 点击的是空白区域
                listener.onWishBlankClick(v);
            }
        }
    }

    private class WishViewHolder {
        TextView text;
    }

    /**
     * 愿望点击的回调接口
     */
    public interface OnWishClickListener {
        /**
         * 愿望被点击
         */
        void onWishClick(View view);

        /**
         * 愿望条目区域（非textview）被点击
         */
        void onWishBlankClick(View view);
    }
}
