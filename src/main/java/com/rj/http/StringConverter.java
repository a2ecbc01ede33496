package com.rj.http;

import com.rj.http.exception.ConvertException;
import com.rj.http.security.SecJob;

import java.lang.reflect.Type;

/**
 * The converter for String responses: the body text, decrypted first when the request was encrypted.
 */
public class StringConverter implements Converter {

    @Override
    public <T> T convert(ResponseBody responseBody, Type responseType, boolean encrypt) throws ConvertException {
        try {
            // The body is read once, before any decryption.
            String response = responseBody.string();
            // Decrypts only when the request was sent encrypted.
            if (encrypt) {
                response = SecJob.decryptString(response);
            }
            // Unchecked cast: a T other than String fails only where the caller uses the value.
            return (T) response;
        } catch (Throwable e) {
            // Any failure, in reading or in decrypting, becomes a ConvertException that keeps the
            // cause.
            throw new ConvertException(e);
        }
    }
}
