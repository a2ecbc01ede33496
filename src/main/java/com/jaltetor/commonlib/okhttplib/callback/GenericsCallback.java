/*
 * Parses a response body into the type argument of the subclass's direct generic superclass.
 * String gets the raw text, and any other class is handed to the serializator given at
 * construction.
 */
package com.jaltetor.commonlib.okhttplib.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{

    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator)
    {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException
    {
        String string = response.body().string();
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type type = parameterizedType.getActualTypeArguments()[0];
        // The type argument must be a plain class. A parameterized one such as List<User>, or a
        // superclass that is not parameterized, fails with ClassCastException.
        Class cLazz = (Class) type;
        T bean = null;
        if (cLazz ==String.class) {
            bean = (T) string;
        }else{
            bean = (T) mGenericsSerializator.transform(string, cLazz);
        }
        return bean;

    }
}
