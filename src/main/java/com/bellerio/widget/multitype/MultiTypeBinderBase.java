package com.bellerio.widget.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the rows of one item class in a {@link MultiTypeAdapter}.
 *
 * @param <T>  the item class
 * @param <VH> the type that onCreateViewHolder returns
 * @param <BVH> the holder type that the binder binds (the created holder, cast)
 */
public abstract class MultiTypeBinderBase<T, VH extends RecyclerView.ViewHolder, BVH extends RecyclerView.ViewHolder> {

    /** The adapter this binder is registered with (set by MultiTypeAdapter.register). */
    MultiTypeAdapter adapter;

    /**
     * Null until MultiTypeAdapter.register has set the field.
     */
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * The holder returned here is later bound as BVH, so it must be an instance of BVH.
     */
    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * @param position the item's index in the adapter's items (headers not counted)
     */
    protected abstract void onBindViewHolder(@NonNull BVH holder, int position, @NonNull T item);

    /**
     * By default the payloads are dropped and the row is bound in full; override to apply partial
     * updates.
     */
    protected void onBindViewHolder(@NonNull BVH holder, int position, @NonNull T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    /**
     * No-op by default.
     */
    protected void onViewAttachedToWindow(@NonNull BVH holder) {
    }

    protected void onViewDetachedFromWindow(@NonNull BVH holder) {
    }
}
