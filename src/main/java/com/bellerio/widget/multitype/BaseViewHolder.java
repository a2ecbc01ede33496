package com.bellerio.widget.multitype;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a {@link MultiTypeBinderBase} row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Whether the binder hears of this holder's view entering and leaving the window; a holder
     * that does not want it overrides this.
     */
    public boolean isAttachCallbackEnabled() {
        return true;
    }

    /**
     * Shows or hides the whole row; a hidden row takes no space in the list.
     */
    public void setItemVisible(boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A view with no layout params yet is only hidden, not resized.
        if (params != null) {
            // Showing again sets MATCH_PARENT by WRAP_CONTENT, not the sizes of the row's own
            // layout.
            params.width = visible ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the row's background; the plain holder keeps the one of its layout.
     */
    public void setBackground() {
    }

    /**
     * Whether the row's content (an ad) has loaded; a row with nothing loaded, or closed, is hidden.
     */
    public void setLoaded(boolean loaded) {
        // Hiding also zeroes the row's size, so an unloaded or closed ad leaves no gap.
        setItemVisible(loaded);
    }

    /**
     * The row's content is on screen: the row is shown with its background.
     */
    public void reportShow() {
        setItemVisible(true);
        // The background is set after the row is shown again.
        setBackground();
    }
}
