package com.bellerio.widget.multitype;

import androidx.annotation.NonNull;

/**
 * Picks, for one item, which of the binders registered for its class draws it.
 */
public interface ClassLinker<T> {

    /**
     * Must return the class of one of the binders given to to() for this item class, or the
     * adapter throws.
     */
    @NonNull
    Class<? extends MultiTypeBinderBase<? super T, ?, ?>> index(@NonNull T t);
}
