package com.galdetix.env.framework.recyclerview;

/**
 * A row that shows whether its item is selected.
 */
public interface Selectable<T> {
    /**
     * isSelected asks about an item; setSelected sets the row's own state.
     */
    boolean isSelected(T data);

    void setSelected(boolean selected);
}
