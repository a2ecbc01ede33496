package com.jaltetor.commonlib.okhttplib.callback;

/**
 * Turns a response string into an object of the given class.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
