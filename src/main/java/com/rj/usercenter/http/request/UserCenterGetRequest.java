/*
 * Sends a GET request whose parameters are encrypted into a single query value. buildRequest
 * rejects an empty URL, rewrites mRequestUrl to carry the encrypted query, then applies headers
 * and tag; there is no body.
 */
package com.rj.usercenter.http.request;

import android.text.TextUtils;

import com.rj.usercenter.utils.AesEncrypter;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class UserCenterGetRequest extends UserCenterRequest {
    public UserCenterGetRequest(String mRequestUrl, String mRequestTag, Map<String, String> mRequestParams,
                                Map<String, String> mRequestHeaders) {
        super(mRequestUrl, mRequestTag, mRequestParams, mRequestHeaders);
    }

    private String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
            sb.append("?");
            StringBuilder mTempBuilder = new StringBuilder();
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    mTempBuilder.append(key).append("=").append(params.get(key)).append("&");
                }
            }
            // drop the trailing "&"
            if (mTempBuilder.length() > 0) {
                mTempBuilder.deleteCharAt(mTempBuilder.length() - 1);
            }
            sb.append("data").append("=").append(AesEncrypter.encrypt(mTempBuilder.toString())).append("&")
                    .append("version=1");
        return sb.toString();
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(mRequestUrl)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        // Overwrites the stored URL with the full query URL before it is set on the builder.
        mRequestUrl = appendParams(mRequestUrl, mRequestParams);
        Request.Builder builder = new Request.Builder();
        appendHeaders(builder, mRequestHeaders);
        builder.url(mRequestUrl).tag(mRequestTag);
        return builder.build();
    }


    @Override
    protected RequestBody buildRequestBody() {
        // GET has no body, but prepareInvoked still calls this before buildRequest.
        return null;
    }

}
