/*
 * Supplies a list or grid with one row per DreamCategoryEntity, showing its name and an icon.
 * getView inflates item_dream_category only when no recycled row is offered and caches its two
 * child views in a CategoryHolder stored as the view's tag, so recycled rows are just rebound.
 * setCategories swaps the backing list and asks the list to redraw.
 */
package com.bellerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.database.entity.DreamCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and is only ever replaced by a non-null list, so getCount and getView never see
     * null; the caller's list is kept by reference, not copied.
     */
    private List<DreamCategoryEntity> categories = new ArrayList<>();

    public CategoryAdapter(Context context, List<DreamCategoryEntity> categories) {
        this.context = context;
        if (categories != null) {
            this.categories = categories;
        }
    }

    private class CategoryHolder {
        ImageView icon;
        TextView name;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public DreamCategoryEntity getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position < 0 || position >= categories.size()) {
            return null;
        }
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resolves a drawable by name at runtime, e.g. id 7 looks up dream_icon_category_7. Only
     * categories whose parent is 0 get a lookup; getIdentifier yields 0 when no drawable has that
     * name, and 0 is also returned for a null category or any child category.
     */
    public int getIconResId(DreamCategoryEntity category) {
        if (category == null) {
            return 0;
        }
        long id = category.getId();
        String packageName = context.getPackageName();
        if (category.getParent() == 0) {
            return context.getResources().getIdentifier("dream_icon_category_" + id, "drawable", packageName);
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final CategoryHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_dream_category, null);
            ImageView icon = view.findViewById(R.id.dream_category_item_image_view);
            TextView name = view.findViewById(R.id.dream_category_item_text_view);
            holder = new CategoryHolder();
            holder.icon = icon;
            holder.name = name;
            view.setTag(holder);
        } else {
            holder = (CategoryHolder) view.getTag();
        }

        DreamCategoryEntity category = categories != null ? categories.get(position) : null;
        if (category != null) {
            holder.name.setText(category.getName());
        } else {
            holder.name.setText("");
        }
        holder.icon.setImageResource(getIconResId(category));

        return view;
    }

    public void setCategories(List<DreamCategoryEntity> categories) {
        // A null list is ignored and no refresh is sent.
        if (categories != null) {
            this.categories = categories;
            notifyDataSetChanged();
        }
    }

}
