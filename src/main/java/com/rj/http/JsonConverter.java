/*
 * Reads the body as text, decrypts it with SecJob when encrypt is set, and parses it with Gson
 * into responseType. Every failure is wrapped in ConvertException. Only a JSON syntax error also
 * carries the raw text, which is the already-decrypted text when encrypt is true.
 */
package com.rj.http;

import com.google.gson.JsonSyntaxException;
import com.rj.http.exception.ConvertException;
import com.rj.http.security.SecJob;
import com.rj.util.GsonUtil;

import java.lang.reflect.Type;

public class JsonConverter implements Converter {

    @Override
    public <T> T convert(ResponseBody responseBody, Type responseType, boolean encrypt) throws ConvertException {
        String response = null;
        try {
            response = responseBody.string();
            if (encrypt) {
                response = SecJob.decryptString(response);
            }
            return GsonUtil.parseTypeOrThrow(response, responseType);
        } catch (Throwable e) {
            ConvertException exception = new ConvertException(e);
            if (e instanceof JsonSyntaxException) {
                exception.setResponse(response);
            }
            throw exception;
        }
    }

}
