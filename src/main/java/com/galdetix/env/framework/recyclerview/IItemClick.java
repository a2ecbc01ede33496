package com.galdetix.env.framework.recyclerview;

public interface IItemClick<T> {
    /**
     * Receives the clicked row's data item.
     */
    void onItemClick(T data);
}
