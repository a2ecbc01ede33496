/*
 * Builds a POST request whose body takes one of four forms chosen by validateParams: encrypted
 * form params, a string, bytes or a file. In the form path the caller's params and a block of
 * device and app fields are wrapped into one JSON object, encrypted into a data field, and sent
 * with version=1. prepareInvoked runs buildRequestBody first to set mRequestBody, and buildRequest
 * then attaches that body.
 */
package com.rj.usercenter.http.request;

import android.os.Build;
import android.text.TextUtils;

import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.utils.AesEncrypter;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterPostRequest extends UserCenterRequest {
    /**
     * Body kinds set by validateParams; TYPE_PARAMS is the starting value.
     */
    private static final int TYPE_PARAMS = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_BYTES = 3;
    private static final int TYPE_FILE = 4;
    /**
     * Default for byte and file bodies when no media type was given; MEDIA_TYPE_STRING is the
     * default for content.
     */
    private final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream;charset=utf-8");
    private final MediaType MEDIA_TYPE_STRING = MediaType.parse("text/plain;charset=utf-8");
    private int type = TYPE_PARAMS;
    private MediaType mediaType;
    private String content;
    private byte[] bytes;
    private File file;

    public UserCenterPostRequest(String mRequestUrl, String mRequestTag, Map<String, String> mRequestParams,
                                 Map<String, String> mRequestHeaders, MediaType mediaType,
                                 String content, byte[] bytes, File file) {
        super(mRequestUrl, mRequestTag, mRequestParams, mRequestHeaders);
        this.mediaType = mediaType;
        this.content = content;
        this.bytes = bytes;
        this.file = file;
    }

    /**
     * For non-empty params the form gets data = encrypt({"commonParamJson": common JSON text,
     * "extraParamJson": params JSON text}) and version=1. Entries with a null key or value are
     * left out. Null or empty params add nothing, giving an empty form.
     */
    private void addParams(FormBody.Builder builder, Map<String, String> params) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params != null && !params.isEmpty()) {
            try {
                JSONObject parmJson = new JSONObject();
                String extraParamJson;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        parmJson.put(entry.getKey(), entry.getValue());
                    }
                }
                extraParamJson = parmJson.toString();

                JSONObject dataJson = new JSONObject();
                dataJson.put("commonParamJson", getCommonParamsJsonStr());
                dataJson.put("extraParamJson", extraParamJson);
                builder.add("data", AesEncrypter.encrypt(dataJson.toString()));
            } catch (JSONException e) {
            } finally {
                // version=1 is still added when a JSONException stops the data field from being
                // added.
                builder.add("version", "1");
            }
        }
    }

    /**
     * 获取公共参数
     */
    private String getCommonParamsJsonStr() {
        // Gathers device and app fields from Build and UserCenterConfig. Any exception is
        // swallowed, so the returned text may hold only the fields put before the failure.
        JSONObject commonParamsJson = new JSONObject();
        try {
            commonParamsJson.put("channel", UserCenterConfig.CHANNEL);
            commonParamsJson.put("platform", "android");
            commonParamsJson.put("packageName", UserCenterConfig.PACKAGE_NAME);
            commonParamsJson.put("brand", Build.BRAND);
            commonParamsJson.put("model", Build.MODEL);
            commonParamsJson.put("sdkVersionName", "2.0.0.202312291312");
            commonParamsJson.put("sdkVersionCode", 20000);
            commonParamsJson.put("appVersionCode", UserCenterConfig.APP_VERSION_CODE);
            commonParamsJson.put("appVersionName", UserCenterConfig.APP_VERSION_NAME);
            commonParamsJson.put("appUid", UserCenterConfig.APP_UID);
        } catch (Exception e) {

        }
        return commonParamsJson.toString();
    }


    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(mRequestUrl)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        Request.Builder reqBuilder = new Request.Builder();
        appendHeaders(reqBuilder, mRequestHeaders);
        // Relies on mRequestBody having been set by buildRequestBody, which prepareInvoked runs
        // before this method.
        reqBuilder.url(mRequestUrl).tag(mRequestTag).post(mRequestBody);
        return reqBuilder.build();
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Re-derives type from the current inputs on every build.
        validateParams();
        RequestBody requestBody = null;
        switch (type) {
            case TYPE_PARAMS:
                FormBody.Builder builder = new FormBody.Builder();
                addParams(builder, mRequestParams);
                requestBody = builder.build();
                break;
            case TYPE_STRING:
                // A null mediaType falls back to text/plain; bytes and file fall back to
                // octet-stream.
                requestBody = RequestBody.create(mediaType == null ? MEDIA_TYPE_STRING : mediaType, content);
                break;
            case TYPE_BYTES:
                requestBody = RequestBody.create(mediaType == null ? MEDIA_TYPE_STREAM : mediaType, bytes);
                break;
            case TYPE_FILE:
                requestBody = RequestBody.create(mediaType == null ? MEDIA_TYPE_STREAM : mediaType, file);
                break;
        }
        return requestBody;
    }


    /**
     * Later checks win, so the priority is file, then bytes, then non-empty content, then params.
     * Example: content "hi" together with a file gives TYPE_FILE, and the content is ignored. With
     * nothing set, type stays at TYPE_PARAMS.
     */
    protected void validateParams() {
        if (mRequestParams != null && !mRequestParams.isEmpty()) {
            type = TYPE_PARAMS;
        }
        if (!TextUtils.isEmpty(content)) {
            type = TYPE_STRING;
        }
        if (bytes != null) {
            type = TYPE_BYTES;
        }
        if (file != null) {
            type = TYPE_FILE;
        }
    }

}
