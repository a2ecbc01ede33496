package com.rj.http.wrap;

import com.rj.http.ResponseBody;

/**
 * @Description 网络请求回调
 */
public interface InnerResponseCallback {
    /**
     * 请求失败的回调
     * @param throwable throwable
     */
    void onFailure(Throwable throwable);

    /**
     * 请求成功的回调
     * @param body body
     */
    void onResponse(ResponseBody body);
}
