/*
 * Turns a ResponseBody into a value of responseType, given an encrypt flag; failures raise
 * ConvertException.
 */
package com.rj.http;

import com.rj.http.exception.ConvertException;

import java.lang.reflect.Type;

public interface Converter {
    <T> T convert(ResponseBody responseBody, Type responseType, boolean encrypt) throws ConvertException;
}
