/*
 * Turns raw OkHttp callbacks into two hooks for subclasses: a parsed body goes to onBaseSuccess
 * and a failure goes to onError as an integer code. parseNetworkResponse rejects a null response,
 * a non-200 status or a missing body. It then decodes the text with EncodeUtil.dateDecode and
 * converts it to the type argument, which it reads by reflection from the generic superclass.
 * onError(Call, Exception, int) sorts the exception into a code, and onResponse sends a null
 * result to code 207.
 */
package com.jaltetor.commonlib.http;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.jaltetor.commonlib.fastjson.Tson;
import com.jaltetor.commonlib.okhttplib.callback.Callback;
import com.jaltetor.commonlib.utils.EncodeUtil;
import com.jaltetor.commonlib.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public abstract class NormalJsonCallback<T> extends Callback<T> {

    /**
     * Holds the last non-null request seen in onBefore; a null request leaves the earlier value in
     * place.
     */
    private Request request;

    private static final String LOG_TAG = "NormalJsonCallback";

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);

        if (request != null) {
            this.request = request;
            LogUtils.d(LOG_TAG, "url: " + request.url());
            LogUtils.d(LOG_TAG, "headers: " + request.headers().toString());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        //code: 202 超时 ,203 HTTP异常 , 204 JSON解析异常  ,205 内部异常导致,206 拒绝往文件写内容, 207 接口error,208 其他异常， 209 无网络
        int code;
        // Never reassigned, so subclasses always receive an empty message.
        String message = "";

        // A null exception maps to 207. HttpManager's no-network path passes a ConnectException,
        // which maps to 209.
        if (null == e) {
            code = 207;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            code = 209;
        } else if (e instanceof SocketTimeoutException) {
            code = 202;
        } else if (e instanceof HttpException) {
            code = 203;
        } else if (e instanceof StorageException) {
            code = 206;
        } else if (e instanceof IllegalStateException) {
            code = 205;
        } else if (e instanceof JSONException) {
            code = 204;
        } else {
            code = 208;
        }

        LogUtils.d(code + ",message:" + message);
        onError(code, message);
    }


    public abstract void onError(int errCode, String message);

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException, JSONException {
        if (response == null) {
            LogUtils.d(LOG_TAG, "");
            // Each rejection here throws IllegalStateException, with the status code or an empty
            // text, which is the type onError maps to 205.
            throw new IllegalStateException("");
        }

        final int statusCode = response.code();
        if (statusCode != 200) {
            LogUtils.d(LOG_TAG, "" + statusCode);
            throw new IllegalStateException("" + statusCode);
        }

        ResponseBody body = response.body();
        if (body == null) {
            LogUtils.d(LOG_TAG, "");
            throw new IllegalStateException("");
        }

        T entry = null;
        Type genType = getClass().getGenericSuperclass();
        // The direct superclass must be parameterized, as in new NormalJsonCallback<User>() {...}.
        // An instance of a further subclass, whose superclass is a plain class, fails here with a
        // JSONException, which onError maps to 204.
        if (!(genType instanceof ParameterizedType)) {
            throw new JSONException("Missing type parameter.");
        }

        Type actualType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (actualType != null) {
            String jsonString = body.string();
            LogUtils.d(LOG_TAG, "response is " + jsonString);
            jsonString = EncodeUtil.dateDecode(jsonString);
            LogUtils.d(LOG_TAG, "decode response is " + jsonString);
            // Matched by string form, so only String takes the raw text. A parameterized argument
            // such as List<User> matches neither branch and leaves entry null, which onResponse
            // turns into 207.
            if ("class java.lang.String".equals(actualType.toString())) {
                entry = (T) jsonString;
            } else if (actualType instanceof Class) {
                entry = (T) Tson.fromJson(jsonString, (Class<?>) actualType);
            }
        }

        return entry;
    }


    @Override
    public void onResponse(T baseData, int id) {
        if (baseData != null) {
            try {
                onBaseSuccess(baseData);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(LOG_TAG,e.getMessage());
            }
        } else {
            onError(207, "");
        }


    }

    public abstract void onBaseSuccess(T baseData);
}
