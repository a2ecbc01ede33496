/*
 * Describes a generic type, such as a class with type arguments, built by hand from a raw class
 * and its argument types, with no owner type.
 */
package com.rj.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // A null argument array becomes an empty one, so getActualTypeArguments never returns
        // null. A non-null array is kept as given, not copied.
        this.typeArguments = null == typeArguments ? new Type[0] : typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
