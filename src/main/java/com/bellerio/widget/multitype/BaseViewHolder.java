package com.bellerio.widget.multitype;

import android.view.View;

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
}
