/*
 * Makes a dynamic proxy for an interface whose methods return a Call instead of doing the work
 * themselves. Each method is parsed once into a MethodHandler and cached per factory, then reused
 * to turn arguments into an HttpRequest that creates the Call. The static debug flag is read once
 * by ClientHolder, so it must be set before that class is first used.
 */
package com.rj.http;

import com.rj.http.bean.Response;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpProxyFactory {
    private static boolean debugEnabled;
    public static final int HTTP_OK = 200;
    private final Map<Method, MethodHandler> methodHandlers;

    /**
     * The builder carries no settings; the handler cache starts empty and fills lazily.
     */
    public HttpProxyFactory(ProxyFactoryBuilder builder) {
        methodHandlers = new LinkedHashMap<>();
    }

    public static final class ProxyFactoryBuilder {
        public HttpProxyFactory build() {
            return new HttpProxyFactory(this);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private MethodHandler findHandler(Method method) {
        // Locking the map stops two threads from building separate handlers for one method, so
        // each Method is parsed at most once per factory.
        synchronized (methodHandlers) {
            MethodHandler handler = methodHandlers.get(method);
            if (handler == null) {
                handler = new MethodHandler.MethodHandlerBuilder(method).build();
                methodHandlers.put(method, handler);
            }
            return handler;
        }
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        HttpProxyFactory.debugEnabled = debugEnabled;
    }

    public static boolean isSuccess(Response response) {
        return response != null && HTTP_OK == response.getCode();
    }

    public <T> T createProxy(Class<T> httpClass) {
        T object = (T) Proxy.newProxyInstance(httpClass.getClassLoader(),
                new Class[]{httpClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxyInstance, Method calledMethod, Object... args) throws Throwable {
                        // Object methods such as toString or hashCode run on the invocation
                        // handler itself and never produce a Call.
                        if (calledMethod.getDeclaringClass() == Object.class) {
                            return calledMethod.invoke(this, args);
                        }
                        MethodHandler handler = findHandler(calledMethod);
                        HttpRequest httpRequest = handler.buildRequest(args);
                        return httpRequest.createCall();
                    }
                });
        return object;
    }

}
