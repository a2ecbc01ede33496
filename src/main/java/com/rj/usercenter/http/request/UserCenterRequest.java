/*
 * Base for user-center HTTP requests, plus the Builder that creates them. The Builder gathers URL,
 * tag, headers, params and body inputs, and buildGet, buildPost or buildImage hands them to a
 * subclass. execute(callback) calls invokeAsyn, which runs prepareInvoked to build the body and
 * then the Request, and passes the Request to the shared OKHttpClientManager. Subclasses supply
 * buildRequestBody and buildRequest. The other execute overload skips the network and hands given
 * data to the callback after a delay.
 */
package com.rj.usercenter.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.http.OKHttpClientManager;
import com.rj.usercenter.http.callback.Response;
import com.rj.usercenter.http.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述:Http 请求builder
 */
public abstract class UserCenterRequest {
    protected String mRequestUrl;
    protected String mRequestTag;
    protected Map<String, String> mRequestParams;
    protected Map<String, String> mRequestHeaders;
    /**
     * Manager singleton shared by all requests; the OkHttp client is read from it once, in the
     * constructor.
     */
    protected OKHttpClientManager mOKHttpClientManager = OKHttpClientManager.getInstance();
    protected OkHttpClient mOKHttpClient;
    protected Request mRequest;
    protected RequestBody mRequestBody;
    static final String SIGN = "sign";
    static final String UC_KEY = "UCKey";
    /**
     * Bound to the main looper, so runnables posted here run on the main thread whatever thread
     * created the request.
     */
    private Handler mTempHandler = new Handler(Looper.getMainLooper());

    public UserCenterRequest(String mRequestUrl, String mRequestTag, Map<String, String> mRequestParams,
                             Map<String, String> mRequestHeaders) {
        this.mRequestUrl = mRequestUrl;
        this.mRequestTag = mRequestTag;
        this.mRequestParams = mRequestParams;
        this.mRequestHeaders = mRequestHeaders;
        mOKHttpClient = mOKHttpClientManager.getOKHttpClient();
    }

    protected abstract Request buildRequest();

    protected abstract RequestBody buildRequestBody();

    /**
     * The body must come first: the POST buildRequest reads mRequestBody, so swapping these lines
     * would leave it unset.
     */
    protected void prepareInvoked() {
        mRequestBody = buildRequestBody();
        mRequest = buildRequest();
    }

    public void invokeAsyn(final ResultCallback callback) {
        prepareInvoked();
        mOKHttpClientManager.execute(mRequest, callback);
    }

    /**
     * A null or empty tag is ignored; any other tag is passed to the manager.
     */
    public void cancelRequest(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mOKHttpClientManager.cancelTag(tag);
    }

    public void setRequestTag(String requestTag) {
        this.mRequestTag = requestTag;
    }

    /**
     * Does no network work: after 200 ms, testData is handed to callback.onResponse on the main
     * thread. callback must not be null, since it is called directly.
     */
    public UserCenterRequest execute(final Response testData, final ResultCallback callback) {
        mTempHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(testData);
            }
        }, 200);
        return this;
    }

    public UserCenterRequest execute(ResultCallback callback) {
        invokeAsyn(callback);
        return this;
    }

    /**
     * IdentityHashMap compares keys by reference, so two different String objects with the same
     * header name are kept as separate entries. A null or empty current map is replaced by a new
     * map rather than filled.
     */
    public void addRequestHeaders(String key, String value) {
        if (!(mRequestHeaders != null && mRequestHeaders.size() > 0)) {
            mRequestHeaders = new IdentityHashMap();
            mRequestHeaders.put(key, value);
        } else {
            mRequestHeaders.put(key, value);
        }
    }

    /**
     * Null or empty input is ignored; a null or empty current map is replaced by a new
     * IdentityHashMap before copying.
     */
    public void addRequestHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            if (mRequestHeaders == null || mRequestHeaders.size() == 0) {
                mRequestHeaders = new IdentityHashMap();
                mRequestHeaders.putAll(headers);
            } else {
                mRequestHeaders.putAll(headers);
            }
        }
    }


    protected void appendHeaders(Request.Builder reqBuilder, Map<String, String> headers) {
        if (reqBuilder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers == null || headers.isEmpty()) {
            // With no headers, reqBuilder is left with whatever headers it already had.
            return;
        }
        for (String key : headers.keySet()) {
            // Blank names and null values are skipped. Headers.Builder.add keeps repeated names,
            // so duplicate entries from an identity map become repeated header lines.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (headers.get(key) == null) {
                continue;
            }
            headerBuilder.add(key, headers.get(key));
        }
        // Replaces every header already on reqBuilder with the built set.
        reqBuilder.headers(headerBuilder.build());
    }

    public static class Builder {
        private String url;
        private String tag;
        private Map<String, String> headers;
        private Map<String, String> params;
        private String content;
        private MediaType mediaType;
        private byte[] bytes;
        private File file;
        private String destFileDir;//下载路径
        private String destFileName;

        private Pair<String, File>[] files;
        private ImageView imageView;
        //the image default display id when load error;
        private int errorResId = -1;

        /**
         * Every builder starts with a form Content-Type header. Because the map is an
         * IdentityHashMap, a "Content-Type" key that is a different String object adds a second
         * entry instead of replacing this one.
         */
        public Builder() {
            params = new HashMap<>();
            headers = new IdentityHashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
        }

        /**
         * The builder's maps are handed over as they are, so later changes to them through this
         * builder also reach the built request.
         */
        public UserCenterRequest buildGet() {
            return new UserCenterGetRequest(url, tag, params, headers);
        }

        public UserCenterRequest buildPost() {
            return new UserCenterPostRequest(url, tag, params, headers,
                    mediaType, content, bytes, file);
        }

        public UserCenterRequest buildImage() {
            return new UserCenterImageRequest(url, tag, params, headers, imageView, errorResId);
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            if (headers != null && headers.size() > 0) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder addHeader(String key, String val) {
            headers.put(key, val);
            return this;
        }

        /**
         * Replaces the current params with the caller's map, dropping anything added before; null
         * is ignored.
         */
        public Builder addParams(Map<String, String> params) {
            if (params == null) {
                return this;
            }
            this.params = params;
            return this;
        }

        /**
         * Writes commonParamJson into the caller's own map, so the caller sees that change.
         */
        public Builder paramsV2(Map<String, String> params) {
            if (params == null) {
                return this;
            }
            addCommonParamV2(params);
            this.params = params;
            return this;
        }

        /**
         * 按key排序后的参数
         */
        public Builder addParamsOrder(Map<String, String> params) {
            if (params == null) {
                return this;
            }
            if (params != null && params.size() > 0) {
                // Empties the map held until now before it is replaced.
                this.params.clear();
                // Keys are sorted in natural String order and copied into a LinkedHashMap, which
                // keeps insertion order. Example: {b:"2", a:"1"} iterates as a=1 then b=2, the
                // order the GET request then encrypts.
                ArrayList<String> keys = new ArrayList<>(params.keySet());
                Collections.sort(keys);
                StringBuilder builder = new StringBuilder();
                LinkedHashMap<String, String> map = new LinkedHashMap();
                String temp = "";
                String key = "";
                int length = keys.size();
                for (int i = 0; i < length; i++) {
                    key = keys.get(i);
                    temp = params.get(key);
                    map.put(key, temp);
                    builder.append(key).append("=").append(temp).append("&");
                }
                this.params = map;
            }
            return this;
        }

        /**
         * 请求参数中加入公共参数
         *
         * @param params 请求参数
         */
        public Builder addParamsOrderV2(Map<String, String> params) {
            if (params == null) {
                return this;
            }
            addCommonParamV2(params);
            this.params = params;
            return this;
        }

        /**
         * 请求参数中加入公共参数和额外参数
         *
         * @param params      普通的请求参数
         * @param cryptParams 额外的请求参数
         */
        public Builder addParamsOrderV2(Map<String, String> params, Map<String, String> cryptParams) {
            if (params == null) {
                return this;
            }
            addCommonParamV2(params);
            // cryptParams are copied after the common field, so a cryptParams key named
            // commonParamJson would replace it.
            if (cryptParams != null && cryptParams.size() > 0) {
                params.putAll(cryptParams);
            }
            this.params = params;
            return this;
        }

        //------------公共参数start------------
        private void addCommonParamV2(Map<String, String> params) {
            if (params == null) {
                return;
            }
            //添加公共参数
            if (!TextUtils.isEmpty(UserCenterConfig.commonParamJsonStr)) {
                params.put("commonParamJson", UserCenterConfig.commonParamJsonStr);
            }
        }

        //------------公共参数end------------

        public Builder params(Map<String, String> params) {
            // The given map is stored only when it is non-empty; null or empty input keeps the
            // current params.
            if (params != null && params.size() > 0 && params != null && params.size() > 0) {
                params.putAll(params);
                this.params = params;
            }
            return this;
        }

        /**
         * Adds into the params map currently held, which may be a map the caller passed in
         * earlier.
         */
        public Builder addParams(String key, String val) {
            if (this.params == null) {
                params = new IdentityHashMap();
            }
            this.params.put(key, val);
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        /**
         * Read only by buildImage, which shows this resource when the image fails to load.
         */
        public Builder errResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * For POST, overrides the default media type of a string, byte or file body.
         */
        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * For POST, a non-null file makes the body the file, whatever content, bytes or params are
         * also set.
         */
        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder files(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

    }
}
