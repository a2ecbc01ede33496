/*
 * Runs one request over a connection that the subclass opens, and turns the reply into an
 * HttpResponse. For method code 2 it first puts Content-Length and Content-Type on the request
 * headers, because openConnection copies headers onto the connection, and it then writes the body
 * bytes. It then reads the status code and, for a success with a progress listener, builds a
 * response that holds the headers, the open body stream and this executor, so closing the response
 * disconnects. The connection field is state shared with the subclass's openConnection and
 * disconnect.
 */
package com.jd.ad.sdk.http;

import android.text.TextUtils;

import dynamic.render.widget.IndexUtils;

import com.jd.ad.sdk.error.RequestWriteException;
import com.jd.ad.sdk.error.ResponseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HttpExecutor {
    public URLConnection connection;

    public abstract URLConnection openConnection(HttpRequest request);

    public abstract void disconnect();

    /**
     * Errors come out as RequestWriteException when the body cannot be written, as
     * ResponseException when reading the reply fails, and unchanged for anything thrown earlier,
     * such as by openConnection.
     */
    public HttpResponse execute(HttpRequest request) {
        try {
            // Method code 2 is the one HttpMethods maps to POST, and only this branch sends a
            // body.
            if (IndexUtils.isSameValue(request.method, 2)) {

                Headers headers = request.headers;
                RequestBody _body = request.body;
                if (_body != null && headers != null) {
                    byte[] content = _body.content;
                    // Must run before openConnection, since that call copies the headers onto the
                    // connection. A 512-byte body gives "512", and a body with null content gives
                    // "0".
                    headers.set("Content-Length", Long.toString(content == null ? 0L : (long) content.length));
                    headers.set("Content-Type", "application/stream");
                }

                // Kept in the field so that disconnect and the reply-reading code below use the
                // same connection.
                URLConnection connection = this.connection = this.openConnection(request);
                if (_body != null) {
                    try {
                        OutputStream outStream = connection.getOutputStream();
                        OutputStream bufOutStream;
                        // An already buffered stream is reused, so it is not wrapped a second
                        // time.
                        if (outStream instanceof BufferedOutputStream) {
                            bufOutStream = (BufferedOutputStream) outStream;
                        } else {
                            bufOutStream = new BufferedOutputStream(outStream);
                        }
                        byte[] content = _body.content;
                        if (content != null) {
                            bufOutStream.write(content);
                            bufOutStream.flush();
                        }

                        // The bytes are flushed before the underlying stream is closed, so closing
                        // outStream rather than the wrapper loses nothing. With null content
                        // nothing is written and the stream is only closed.
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception ex) {
                        // Any failure while writing becomes a RequestWriteException. The outer
                        // catch rethrows it unchanged.
                        throw new RequestWriteException(ex);
                    }
                }
            } else {
                this.connection = this.openConnection(request);
            }

            try {
                // Reads the status from connection2, the HttpsURLConnection that
                // HttpsExecutor.openConnection stores. After that call it is the same object as
                // connection.
                int statusCode = ((HttpsExecutor) this).connection2.getResponseCode();
                HttpResponse response = null;

                // For 400 and above the reply stream is never opened, and the response carries
                // only the status, for example 404 with null headers and null body.
                if (statusCode >= 400) {
                    HttpResponse.Builder builder = new HttpResponse.Builder();
                    builder.statusCode = statusCode;
                    builder.headers = null;
                    builder.body = null;
                    builder.executor = this;
                    response = new HttpResponse(builder);
                } else {
                    InputStream rawInputStream = this.connection.getInputStream();
                    BufferedInputStream inputStream;
                    if (rawInputStream instanceof BufferedInputStream) {
                        inputStream = (BufferedInputStream) rawInputStream;
                    } else {
                        inputStream = new BufferedInputStream(rawInputStream);
                    }

                    // 没有进度监听时不读取响应正文
                    boolean bodyOk = null != request.listener;
                    // In this case the stream is closed, the connection is dropped and response
                    // stays null, so execute returns null even for a successful status.
                    if (!bodyOk) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        inputStream.close();
                        this.disconnect();
                    } else {
                        // The header map from the connection includes a null key for the status
                        // line. toHeaders skips it, which matters because the TreeMap in Headers
                        // cannot hold a null key.
                        Headers headers = this.toHeaders(this.connection.getHeaderFields());
                        String contentType = headers.getFirst("Content-Type");

                        // The body wraps the still-open stream. The caller must close the response
                        // to release both the stream and the connection.
                        ResponseBody body = new ResponseBody(contentType, inputStream);

                        HttpResponse.Builder builder = new HttpResponse.Builder();
                        builder.statusCode = statusCode;
                        builder.headers = headers;
                        builder.body = body;
                        builder.executor = this;
                        response = new HttpResponse(builder);
                    }
                }
                return response;

            } catch (SocketTimeoutException stex) {
                String msg = String.format("Read data time out: %1$s.", this.connection.getURL().toString());
                throw new ResponseException(msg, stex);
            } catch (Exception ex) {

                // An existing ResponseException is wrapped again rather than passed through, so
                // its message is carried only as the cause.
                if (ex instanceof ResponseException) {
                    throw new ResponseException(ex);
                }
                // Other failures get the request URL as the message of an intermediate Exception,
                // so the URL appears in the cause chain.
                Exception e1 = new Exception(request.url, ex);
                throw new ResponseException(e1);
            }
        } catch (Throwable ex) {
            // Passes every throwable on unchanged, checked ones included, without declaring them.
            throw rethrow(ex);
        }
    }

    /**
     * Copies each value of each entry through add2, so entries with an empty key or an empty value
     * list are dropped. Single empty values inside a list are dropped too.
     */
    public final Headers toHeaders(Map<String, List<String>> map) {
        Headers headers = new Headers();

        Set<Map.Entry<String, List<String>>> sets = map.entrySet();

        for (Map.Entry<String, List<String>> entry : sets) {

            String key = entry.getKey();

            List<String> value = ((List) entry.getValue());
            if (TextUtils.isEmpty(key) || value.isEmpty()) {
                continue;
            }
            for (String v : value) {
                headers.add2(key, v);
            }

        }

        return headers;
    }

    /**
     * Because of erasure the cast to T does nothing at run time, so the original throwable is
     * thrown as it is. The RuntimeException return type only lets callers write "throw
     * rethrow(ex)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
