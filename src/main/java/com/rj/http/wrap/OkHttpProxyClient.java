/*
 * Turns the program's HttpRequest into an OkHttp request and runs it on one OkHttpClient, either
 * blocking or queued. buildRequest picks the method, builds a body or a query string, copies
 * headers and sets User-Agent. Results come back as ResponseBodyWrapper. All calls on one instance
 * share the client and its single OkHttpCookieJar.
 */
package com.rj.http.wrap;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rj.http.HttpRequest;
import com.rj.http.ProxyClient;
import com.rj.http.ResponseBody;
import com.rj.util.AppInfo;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpProxyClient implements ProxyClient{

    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;

    /**
     * The log level is BODY only when showLog is true; connect and read timeouts are 15 and 30
     * seconds.
     */
    public OkHttpProxyClient(boolean showLog) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level logLevel = showLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        interceptor.setLevel(logLevel);
        builder.addInterceptor(interceptor);
        builder.cookieJar(new OkHttpCookieJar());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        client = builder.build();
    }

    private Request buildRequest(@NonNull HttpRequest request) {
        Request.Builder builder = new Request.Builder();

        // 类型为 0 或 2 时使用 POST，其余使用 GET
        if (request.getTimeout() == 0 || 2 == request.getTimeout()) {
            // The POST branch sends to getUrl() unchanged, with the data in the body from
            // buildRequestBody.
            builder.post(buildRequestBody(request)).url(request.getUrl());
        } else {
            builder.get().url(buildGetUrl(request));
        }

        // Entries of getBodyParams() become headers. removeHeader before addHeader leaves one
        // value per name, and entries failing isValidHeader are skipped instead of reaching
        // addHeader.
        if(request.getBodyParams()!=null){
            for (Map.Entry<String, String> entry : request.getBodyParams().entrySet()) {
                if (entry != null && isValidHeader(entry.getKey(), entry.getValue())) {
                    builder.removeHeader(entry.getKey())
                            .addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        // Drops any User-Agent copied above, so the composed value below is the only one.
        builder.removeHeader("User-Agent");

        String oriUserAgent = "";
        try {
            oriUserAgent = System.getProperty("http.agent");
        } catch(Throwable t) {
        }

        // The system http.agent value is followed by fixed client tokens and
        // AppInfo.getVersionName(). If reading the property throws, the prefix stays "".
        builder.addHeader("User-Agent", oriUserAgent + " RJWebView-Android" + "/" +
                "0.1.0" + " Calendar" + "/" + AppInfo.getVersionName() + " Initiator/Native");
        return builder.build();
    }

    private RequestBody buildRequestBody(HttpRequest request) {
        RequestBody ret;
        // 0：表单；2：JSON；其余：multipart
        if (request.getResponseMode() == 0) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if(request.getParams() !=null){
                for (Iterator<Map.Entry<String, String>> it = request.getParams().entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, String> entry = it.next();
                    if(null != entry){
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            ret = formBuilder.build();
        } else if(2 == request.getResponseMode()) {
            // The JSON body is the getTag() string as given. getParams() is not used in this
            // branch.
            ret = RequestBody.create(JSON_MEDIA_TYPE, request.getTag());
        } else {
            // Parts are added in three passes, so the body order is params, then files, then
            // getHeaders().
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if(request.getParams() !=null) {
                for (Iterator<Map.Entry<String, String>> it = request.getParams().entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, String> entry = it.next();
                    if(null != entry){
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            if(request.getFiles() !=null) {
                for (Iterator<Map.Entry<String, List<File>>> it = request.getFiles().entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<File>> entry = it.next();
                    if(null != entry && entry.getValue() != null){
                        for(File f : entry.getValue()){
                            // Each file in a key's list becomes its own part under that key, named
                            // by the file's name and typed application/zip.
                            multipartBuilder.addFormDataPart(entry.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/zip"), f));
                        }
                    }
                }
            }
            // getHeaders() entries are sent as form fields inside the multipart body, not as HTTP
            // headers.
            if(request.getHeaders() !=null) {
                for (Iterator<Map.Entry<String, String>> it = request.getHeaders().entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, String> entry = it.next();
                    if(null != entry){
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            ret = multipartBuilder.build();
        }
        return ret;
    }

    /**
     * 验证header中的参数是否合法：键和值都不能为空，且只能包含可见的ASCII字符
     */
    private boolean isValidHeader(String key, String value) {
        // Each char of both key and value must lie between 0x20 and 0x7E. "a\tb" fails because tab
        // is 0x09, while "en-US" passes.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }

        int length = key.length();
        for (int i = 0; i < length; i++) {
            char c = key.charAt(i);
            if(c <= '\u001f' || c >= '\u007f'){
                return false;
            }
        }

        length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if(c <= '\u001f' || c >= '\u007f'){
                return false;
            }
        }

        return true;
    }

    @NonNull
    private Callback toOkCallback(@NonNull final InnerResponseCallback innerCallback) {
        // Both methods run on OkHttp's thread for the queued call, not the caller's thread.
        return new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                if (innerCallback != null) {
                    innerCallback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (innerCallback != null) {
                    // Non-2xx responses also arrive here. Only the body and headers are passed on,
                    // so the callback never sees the status code.
                    innerCallback.onResponse(new ResponseBodyWrapper(response.body(), response.headers()));
                }
            }
        };
    }

    protected String buildGetUrl(HttpRequest request) {
        int indexOfWenhao = request.getUrl().lastIndexOf("?");
        StringBuilder sb = new StringBuilder(request.getUrl());
        if(indexOfWenhao<0){
            sb.append('?');
        }else{
            sb.append('&');
        }
        // getParams must not be null here. Keys and values are percent-encoded, and empty
        // params leave a trailing "?" or "&".
        int size = request.getParams().size();
        int index = 0;
        Iterator<Map.Entry<String, String>> it = request.getParams().entrySet().iterator();
        Map.Entry<String, String> entry = null;
        while( it.hasNext() ){
            entry = it.next();
            sb.append(Uri.encode(entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode(entry.getValue()));
            // '&' follows every entry except the size-th, so none trails the last one.
            if((++index) != size){
                sb.append('&');
            }
        }
        return sb.toString();
    }

    @Override
    public ResponseBody execute(@NonNull HttpRequest request) throws IOException {
        Request okrequest = buildRequest(request);
        // Blocks until the response headers arrive; an IOException propagates. The returned body
        // is still open, so the caller must close it.
        Response okresponse = client.newCall(okrequest).execute();

        return new ResponseBodyWrapper(okresponse.body(), okresponse.headers());
    }

    @Override
    public void execute(@NonNull HttpRequest request, @NonNull InnerResponseCallback callback) {
        Request okrequest = buildRequest(request);
        // Returns at once; the outcome arrives later through callback.
        client.newCall(okrequest).enqueue(toOkCallback(callback));
    }

}
