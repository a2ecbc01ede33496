/*
 * Hands the body back unchanged, ignoring type and encrypt flag.
 */
package com.rj.http;

import java.lang.reflect.Type;

public class PassthroughConverter implements Converter {

    @Override
    public ResponseBody convert(ResponseBody responseBody, Type responseType, boolean encrypt) {
        return responseBody;
    }

}
