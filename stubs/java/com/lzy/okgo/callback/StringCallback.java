// Stand-in for OkGo (com.lzy.okgo): callback that receives the body as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** A network failure or a non-2xx answer. */
    public void onError(Response<String> response) {
    }
}
