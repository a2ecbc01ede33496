/*
 * Holds everything one HTTP call needs; RequestBuilder2 assembles it and Call implementations read
 * it through the getters. The builder puts plain field values into params and File or List values
 * into files, and stores headers as strings. If no converter was set, build picks one from the
 * response type. The constructor snapshots params into currentParams so resetParams can restore
 * the original fields later. createCall instantiates the declared Call class and binds this
 * request to it, falling back to ProxyCall.
 */
package com.rj.http;

import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpRequest {
    /**
     * This is the builder's own map object, so changes made through getParams change it directly;
     * resetParams restores it from currentParams.
     */
    private final Map<String, String> params;
    private final Converter converter;
    private final Type responseType;
    private final Map<String, List<File>> files;
    private final String cacheKey;
    private final Map<String, String> bodyParams;
    private final Class<?> requestMode;
    private final String tag;
    /**
     * A copy taken at construction, so later edits to params never reach it.
     */
    private final Map<String, String> currentParams;
    /**
     * Receives the builder's timeout and is what getTimeout returns.
     */
    private final int responseMode;
    private final String url;
    private final boolean encrypt;
    private final Map<String, String> headers;
    /**
     * Receives the builder's responseMode and is what getRequestMode returns.
     */
    private final int responseModeValue;
    /**
     * Receives the builder's requestMode and is what getResponseMode returns.
     */
    private final int requestModeValue;
    private final String baseUrl;

    public HttpRequest(RequestBuilder2 request) {
        this.responseModeValue = request.responseMode;
        this.url = request.url;
        this.responseMode = request.timeout;
        this.responseType = request.responseType;
        this.requestMode = request.callClass;
        this.converter = request.converter;
        this.params = request.params;
        this.files = request.files;
        this.requestModeValue = request.requestMode;
        this.encrypt = request.encrypt;
        this.currentParams = new HashMap<>();
        // putAll copies the entries, so clearing params later leaves this snapshot intact.
        currentParams.putAll(params);
        this.bodyParams = request.bodyParams;
        this.tag = request.tag;
        this.baseUrl = request.baseUrl;
        this.cacheKey = request.cacheKey;
        this.headers = request.headers;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    static class RequestBuilder2 {
        private Map<String, String> params;
        private Converter converter;
        /**
         * Defaults to MODE_ASYNC when setResponseMode is never called.
         */
        private int responseMode = CallMode.MODE_ASYNC;
        private Type responseType;
        private Map<String, List<File>> files;
        private String cacheKey;
        private Map<String, String> bodyParams;
        private Class<?> callClass;
        private String tag;
        /**
         * Defaults to MODE_SYNC when setRequestMode is never called.
         */
        private int requestMode = CallMode.MODE_SYNC;
        private String baseUrl;
        private String url;
        /**
         * Stays 0 if setTimeout is never called.
         */
        protected int timeout;
        private boolean encrypt = false;
        private Map<String, String> headers;

        public RequestBuilder2() {
            this.params = new HashMap<>();
            this.files = new HashMap<>();
            this.headers = new HashMap<>();
        }

        /**
         * An explicitly set converter wins. Otherwise ResponseBody gets the pass-through and
         * String gets StringConverter. Any other type, including a null responseType since
         * equals(null) is false, gets JsonConverter.
         */
        public HttpRequest build() {
            if (converter == null) {
                if (ResponseBody.class.equals(responseType)) {
                    converter = new PassthroughConverter();
                } else if (String.class.equals(responseType)) {
                    converter = new StringConverter();
                } else {
                    converter = new JsonConverter();
                }
            }

            return new HttpRequest(this);
        }

        public RequestBuilder2 setRequestMode(int requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public RequestBuilder2 setResponseMode(int responseMode) {
            this.responseMode = responseMode;
            return this;
        }

        public RequestBuilder2 setConverter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public RequestBuilder2 setBodyParams(Map<String, String> bodyParams) {
            this.bodyParams = bodyParams;
            return this;
        }

        /**
         * Empty or null keys and null values are skipped silently; values go through
         * String.valueOf, and a repeated key overwrites the earlier value.
         */
        public RequestBuilder2 addHeader(String key, Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                this.headers.put(key, String.valueOf(value));
            }
            return this;
        }

        /**
         * A single File is wrapped in a one-element list, any List is stored as files, and
         * anything else becomes a string param. A repeated key replaces the earlier entry in the
         * same map: addField("n", 1) then addField("n", 2) leaves "2".
         */
        public RequestBuilder2 addField(String key, Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                if (value instanceof File) {
                    List<File> files = new ArrayList<>();
                    files.add((File) value);
                    this.files.put(key, files);
                } else if (value instanceof List) {
                    // The cast is unchecked, so the element type is not verified here.
                    List<File> files = (List<File>) value;
                    this.files.put(key, files);
                } else {
                    this.params.put(key, String.valueOf(value));
                }
            }
            return this;
        }

        public RequestBuilder2 setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * A null map is ignored, and each entry goes through addField, so empty keys and null
         * values are dropped.
         */
        public RequestBuilder2 addAllFields(Map<String, String> fields) {
            if (fields != null) {
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    addField(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /**
         * A null map is ignored, and each entry goes through addHeader with the same key and value
         * checks.
         */
        public RequestBuilder2 addAllHeaders(Map<String, String> headers) {
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public RequestBuilder2 setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder2 setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RequestBuilder2 setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public RequestBuilder2 setResponseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public RequestBuilder2 setCallClass(Class<?> callClass) {
            this.callClass = callClass;
            return this;
        }

        public RequestBuilder2 setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    public class CallMode {
        public static final int MODE_SYNC = 0;
        public static final int MODE_ASYNC = 1;
        public static final int MODE_STREAM = 2;
    }

    public class RetryMode {
        public static final int MODE_NONE = 0;
        public static final int MODE_FIRST = 1;
        public static final int MODE_ALL = 2;
    }

    /**
     * A concrete class is created through its no-arg constructor and cast to Call. Any failure
     * there, such as an abstract class, a missing constructor or a class that is not a Call, is
     * swallowed and ProxyCall is used instead; interfaces always take the ProxyCall path. The call
     * class must be non-null, since isInterface runs outside the try.
     */
    public Call<?> createCall() {
        if (!requestMode.isInterface()) {
            try {
                Object instance = requestMode.newInstance();
                return ((Call<?>) instance).initialize(this);
            } catch (Throwable e) {
            }
        }
        // fall back to the default call when the declared class cannot be instantiated
        return new ProxyCall<>().initialize(this);
    }

    /**
     * Returns the builder's requestMode, which defaults to MODE_SYNC.
     */
    public int getResponseMode() {
        return requestModeValue;
    }

    public Converter getConverter() {
        return converter;
    }

    /**
     * Returns the builder's responseMode, which defaults to MODE_ASYNC.
     */
    public int getRequestMode() {
        return responseModeValue;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * May be null, since the builder never initializes bodyParams and only setBodyParams fills it.
     */
    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public String getTag() {
        return tag;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getTimeout() {
        return responseMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Class<?> getCallClass() {
        return requestMode;
    }

    /**
     * Drops entries added after construction and reverts changed values: {a=1} with b=2 put later
     * returns to {a=1}.
     */
    public void resetParams() {
        this.params.clear();
        this.params.putAll(this.currentParams);
    }

    public Type getResponseType() {
        return responseType;
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }

    public String getUrl() {
        return url;
    }
}
