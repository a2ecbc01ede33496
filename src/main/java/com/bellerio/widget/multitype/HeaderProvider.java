package com.bellerio.widget.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A fixed view shown above the items of a {@link MultiTypeAdapter}.
 */
public abstract class HeaderProvider {

    /**
     * May return the same view each time; the adapter removes it from its former parent first.
     */
    @NonNull
    protected abstract View onCreateHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);
}
