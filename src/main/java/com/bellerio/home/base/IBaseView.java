package com.bellerio.home.base;

/**
 * Contract for views that receive the fetched data of type T.
 */
public interface IBaseView<T> {

    /**
     * 获取数据成功
     *
     * @param t 获取到的数据
     */
    void onFetchSuccess(T t);
}
