/*
 * Base for request callbacks. The lifecycle hooks do nothing by default and subclasses override
 * what they need. Subclasses must implement parseNetworkResponse, which turns an OkHttp Response
 * into T. responseType recovers T from the subclass declaration for JSON mapping.
 */
package com.rj.usercenter.http.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public abstract class ResultCallback<T> {
    /**
     * Defaults to true; only the boolean constructor changes it.
     */
    public boolean enableDelegate = true;
    /**
     * A raw callback that ignores every event and parses every response to null.
     */
    public static final ResultCallback DEFAULT_REQUEST_CALLBACK = new ResultCallback(true) {
        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onResponse(Object object) {
        }

        @Override
        public Object parseNetworkResponse(Response response) throws IOException {
            return null;
        }
    };

    public void onAfterRequest() {
    }

    public void onBeforeRequest(Request request) {
    }

    public void onCancel() {
    }

    public void onError(Exception e) {
    }

    // 加载回调
    public void onProgressRequest(float progress) {
    }

    public void onResponse(T response) {
    }

    public void onResultFailed(T t) {
    }

    public abstract T parseNetworkResponse(Response response) throws IOException, JSONException;

    public ResultCallback() {
    }

    /**
     * Reads T from the direct superclass. An anonymous subclass of
     * AbsResultCallback<UserCenterResponse> gives UserCenterResponse, a non-generic superclass
     * gives null, and an unfixed T gives a type variable instead of a class.
     */
    public Type responseType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType tempType = (ParameterizedType) genericSuperclass;
            return tempType.getActualTypeArguments()[0];
        }
        return null;
    }

    public ResultCallback(boolean enableDelegate) {
        this.enableDelegate = enableDelegate;
    }
}
