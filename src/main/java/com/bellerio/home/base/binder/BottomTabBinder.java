/*
 * Binder that inflates the tab_bottom layout into a holder with no extra fields for ModelUtils
 * items; binding leaves the view as inflated.
 */
package com.bellerio.home.base.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.home.base.model.ModelUtils;
import com.bellerio.widget.multitype.BaseViewHolder;

public class BottomTabBinder extends BaseItemBinder<ModelUtils, BottomTabBinder.BottomTabViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View convertView = inflater.inflate(R.layout.tab_bottom, parent, false);
        return new BottomTabViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(@NonNull BottomTabBinder.BottomTabViewHolder holder, final int position, @NonNull ModelUtils data) {

    }

    static class BottomTabViewHolder extends BaseViewHolder {
        BottomTabViewHolder(View itemView) {
            super(itemView);
        }
    }
}
