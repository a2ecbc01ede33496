/*
 * Each subclass copies one kind of value onto a RequestBuilder2, so values can be applied through
 * a common apply call. Most forward the value straight to one setter, replacing any earlier value,
 * so the last one applied wins. FieldSetter remembers its key and skips null values. The header
 * and query map setters merge every entry through addAllHeaders or addAllFields, which ignore a
 * null map.
 */
package com.rj.http;

import java.util.Map;

abstract class ParamApplier<T> {
    abstract void apply(HttpRequest.RequestBuilder2 builder, T value);

    static class TagSetter extends ParamApplier<String> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, String value) {
            builder.setTag(value);
        }
    }

    static class ParamMapSetter extends ParamApplier<Map<String, String>> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, Map<String, String> value) {
            // Stores the map itself, replacing any earlier body params.
            builder.setBodyParams(value);
        }
    }

    static class UrlSetter extends ParamApplier<String> {
        @Override
        void apply(HttpRequest.RequestBuilder2 builder, String value) {
            builder.setUrl(value);
        }
    }

    static class ConverterSetter extends ParamApplier<Converter> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, Converter value) {
            builder.setConverter(value);
        }
    }

    static class ResponseModeSetter extends ParamApplier<Integer> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, Integer value) {
            // Unboxing a null Integer here throws NullPointerException.
            builder.setResponseMode(value);
        }
    }

    static final class HeaderMapSetter extends ParamApplier<Map<String, String>> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, Map<String, String> value) {
            builder.addAllHeaders(value);
        }
    }

    static final class FieldSetter<T> extends ParamApplier<T> {
        private String key;

        public FieldSetter(String key) {
            this.key = key;
        }

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, T value) {
            if (value != null) {
                builder.addField(key, value);
            }
        }
    }

    static final class QueryMapSetter extends ParamApplier<Map<String, String>> {

        @Override
        void apply(HttpRequest.RequestBuilder2 builder, Map<String, String> value) {
            builder.addAllFields(value);
        }
    }
}
