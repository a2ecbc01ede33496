package com.bellerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.http.entity.user.UserUpgradeInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The privileges of a new user level, each an icon and a name, in the level-up dialog.
 */
public class UserUpgradePrivilegesAdapter extends RecyclerView.Adapter<UserUpgradePrivilegesAdapter.PrivilegeHolder> {

    private final Context context;
    private final List<UserUpgradeInfo.Privileges> privileges = new ArrayList<>();

    public UserUpgradePrivilegesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the privileges shown; null shows none.
     */
    public void setData(List<UserUpgradeInfo.Privileges> data) {
        // The entries are copied into the adapter's own list, so later changes to data show only
        // after another setData.
        privileges.clear();
        if (data != null) {
            privileges.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrivilegeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_upgrade_privalige_item, parent, false);
        return new PrivilegeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeHolder holder, int position) {
        UserUpgradeInfo.Privileges privilege = privileges.get(position);
        // A recycled holder still shows the previous privilege's text and image, so a null entry
        // has to clear both.
        if (privilege == null) {
            holder.nameView.setText("");
            holder.imageView.setImageDrawable(null);
            return;
        }
        holder.nameView.setText(privilege.getName());
        // Glide is bound to the image view's lifecycle. Loading into a recycled view replaces that
        // view's earlier request.
        Glide.with(holder.imageView).load(privilege.getIcon()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    static class PrivilegeHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;

        PrivilegeHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_privilege_img);
            nameView = itemView.findViewById(R.id.tv_privilege_name);
        }
    }
}
