/*
 * Gives response body access as text or stream, plus headers and close for releasing it.
 */
package com.rj.http;

import com.rj.http.wrap.HeadersWrapper;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody {

    public String string() throws IOException;

    public InputStream byteStream();

    public void close();

    public HeadersWrapper headers();
}
