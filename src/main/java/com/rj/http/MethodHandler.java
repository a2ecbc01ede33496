/*
 * Turns one annotated interface method into a reusable request template.
 * MethodHandlerBuilder.build reads the return type, the method annotations and the parameter
 * annotations once, then freezes them into a MethodHandler whose fields never change. For each
 * call, buildRequest starts an HttpRequest.RequestBuilder2 with those fixed values, and each
 * parameter's applier then adds its argument. Appliers are matched to arguments by position, and a
 * parameter without a known annotation has a null slot.
 */
package com.rj.http;

import com.rj.http.annotation.Audit;
import com.rj.http.annotation.Body;
import com.rj.http.annotation.Fetch;
import com.rj.http.annotation.Field;
import com.rj.http.annotation.FormUrlEncoded;
import com.rj.http.annotation.Url;
import com.rj.http.annotation.Note;
import com.rj.http.annotation.Owner;
import com.rj.http.annotation.Params;
import com.rj.http.annotation.Plain;
import com.rj.http.annotation.Row;
import com.rj.http.annotation.Status;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads one interface method's annotations once and builds an HttpRequest from each invocation's
 * arguments. The request kind (HttpRequest timeout) is 0 for an API v2 call, 2 for @Note and 1 for
 * @Fetch (GET); the body mode (builder request mode) is 0 for a form and 2 for @Status (JSON text).
 */
final class MethodHandler {
    /**
     * The first generic argument of the return type, or String when the return type is not
     * generic.
     */
    private final Type responseType;
    /**
     * The raw return type, for example the outer class of Call<UserInfo>.
     */
    private final Class<?> callClass;
    private final String owner;
    private final String audit;
    private final int kind;
    private final int bodyMode;
    private final boolean plain;
    /**
     * One slot per parameter, null where no known annotation was found.
     */
    private final ParamApplier<?>[] appliers;

    private MethodHandler(MethodHandlerBuilder builder) {
        this.responseType = builder.responseType;
        this.callClass = builder.callClass;
        this.owner = builder.owner;
        this.audit = builder.audit;
        this.kind = builder.kind;
        this.bodyMode = builder.bodyMode;
        this.plain = builder.plain;
        this.appliers = builder.appliers;
    }

    @SuppressWarnings("unchecked")
    HttpRequest buildRequest(Object[] args) {
        // The fixed per-method values are set first, and the arguments are applied on top of them.
        HttpRequest.RequestBuilder2 builder = new HttpRequest.RequestBuilder2()
                .setResponseType(responseType)
                .setCallClass(callClass)
                .setBaseUrl(owner)
                .setCacheKey(audit)
                .setTimeout(kind)
                .setRequestMode(bodyMode)
                .setEncrypt(plain);
        // Extra arguments are ignored. A no-argument call passes null args, so the loop runs 0
        // times.
        int count = args == null ? 0 : Math.min(args.length, appliers.length);
        for (int i = 0; i < count; i++) {
            // The type parameter is erased, so each applier receives the raw argument object.
            ParamApplier<Object> applier = (ParamApplier<Object>) appliers[i];
            if (applier != null) {
                applier.apply(builder, args[i]);
            }
        }
        return builder.build();
    }

    static final class MethodHandlerBuilder {
        private final Method method;
        private Type responseType;
        private Class<?> callClass;
        private String owner;
        private String audit;
        private int kind;
        private int bodyMode = HttpRequest.CallMode.MODE_SYNC;
        private boolean plain;
        private ParamApplier<?>[] appliers;

        MethodHandlerBuilder(Method method) {
            this.method = method;
        }

        MethodHandler build() {
            Type returnType = method.getGenericReturnType();
            callClass = method.getReturnType();
            if (returnType instanceof ParameterizedType) {
                // Example: Call<UserInfo> gives UserInfo. A nested generic such as List<Item>
                // stays a ParameterizedType.
                responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            } else {
                responseType = String.class;
            }

            Owner ownerAnnotation = method.getAnnotation(Owner.class);
            if (ownerAnnotation != null) {
                owner = ownerAnnotation.value();
            }
            Audit auditAnnotation = method.getAnnotation(Audit.class);
            if (auditAnnotation != null) {
                audit = auditAnnotation.value();
            }
            // @Note wins when both are present. With neither, kind stays 0.
            if (method.isAnnotationPresent(Note.class)) {
                kind = 2;
            } else if (method.isAnnotationPresent(Fetch.class)) {
                kind = 1;
            }
            if (method.isAnnotationPresent(FormUrlEncoded.class)) {
                bodyMode = HttpRequest.CallMode.MODE_SYNC;
            }
            // Checked after @FormUrlEncoded, so @Status wins when a method has both.
            if (method.isAnnotationPresent(Status.class)) {
                bodyMode = HttpRequest.CallMode.MODE_STREAM;
            }
            plain = method.isAnnotationPresent(Plain.class);

            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            appliers = new ParamApplier<?>[parameterAnnotations.length];
            for (int i = 0; i < parameterAnnotations.length; i++) {
                // The first known annotation on a parameter wins, and the rest are ignored.
                for (Annotation annotation : parameterAnnotations[i]) {
                    ParamApplier<?> applier = applierFor(annotation);
                    if (applier != null) {
                        appliers[i] = applier;
                        break;
                    }
                }
            }
            return new MethodHandler(this);
        }

        /**
         * Unknown annotations give null, and buildRequest skips those parameters. A new applier is
         * made for every parameter.
         */
        private static ParamApplier<?> applierFor(Annotation annotation) {
            if (annotation instanceof Field) {
                // The applier keeps the field name taken from the annotation's value.
                return new ParamApplier.FieldSetter<>(((Field) annotation).value());
            } else if (annotation instanceof Params) {
                return new ParamApplier.QueryMapSetter();
            } else if (annotation instanceof Body) {
                return new ParamApplier.HeaderMapSetter();
            } else if (annotation instanceof Url) {
                return new ParamApplier.UrlSetter();
            } else if (annotation instanceof Row) {
                return new ParamApplier.TagSetter();
            }
            return null;
        }
    }
}
