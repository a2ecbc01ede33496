/*
 * Wraps the process-wide IActivityManager object, held in ActivityManager's static singleton, in a
 * dynamic proxy so that every call to it passes through ActivityManagerHandler. installHook reads
 * the singleton by reflection, takes the cached instance from the mInstance field, wraps it and
 * writes the proxy back. The handler forwards each call to the saved instance and decides, method
 * by method, how an exception thrown by the real call reaches the caller.
 */
package com.bellerio.compat;

import android.app.ActivityManager;
import android.os.RemoteException;

import com.rj.util.statistic.StatisticHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {

    // Replaces the IActivityManager singleton instance with a proxy that handles remote call exceptions
    public static void installHook() {
        try {
            Field singletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            singletonField.setAccessible(true);
            Object singleton = singletonField.get(null);
            // getDeclaredField only sees fields declared on that exact class, so mInstance is
            // looked up on the superclass of the stored singleton object, where it is declared.
            Field instanceForField = singleton.getClass().getSuperclass().getDeclaredField("mInstance");
            instanceForField.setAccessible(true);
            Object instance = instanceForField.get(singleton);

            // The proxy implements only this interface, so code that uses the cached instance as
            // an IActivityManager keeps working; the interface is loaded by name rather than
            // through a class literal.
            Class iinterface = Class.forName("android.app.IActivityManager");
            Class[] proxyInterfaces = new Class[]{ iinterface };
            instance = Proxy.newProxyInstance(iinterface.getClassLoader(), proxyInterfaces, new ActivityManagerHandler(instance));
            // Writing the proxy back is the last step, so an exception from any earlier reflective
            // step leaves the singleton unchanged.
            instanceForField.set(singleton, instance);
        } catch (Throwable e) {
            // do nothing
        }
    }

    private static class ActivityManagerHandler implements InvocationHandler {

        /**
         * The real instance taken from the singleton; every proxied call is forwarded to it.
         */
        private Object target;

        public ActivityManagerHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // reportSizeConfigurations catches any Throwable, including the
            // InvocationTargetException that wraps the remote error, reports a statistic event and
            // returns null instead of throwing.
            if ("reportSizeConfigurations".equals(method.getName())) {
                try {
                    return method.invoke(target, args);
                } catch (Throwable e) {
                    StatisticHelper.reportEvent("event_report_size_configurations_exception");
                    return null;
                }
            }

            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Only errors thrown by the target method itself reach this point; for void
                // methods they are dropped, because the caller expects no value.
                if (method.getReturnType() == void.class) {
                    return null;
                }

                if ("isTopOfTask".equals(method.getName())) {
                    // A proxy may throw a checked exception only if the interface method declares
                    // it, so the error is wrapped in RemoteException with the original kept as its
                    // cause.
                    throw new RemoteException("Wrap exception from remote").initCause(e.getCause());
                }

                // Other non-void methods rethrow the unwrapped cause, so callers see the same
                // exception the real call raised.
                throw e.getCause();
            }
        }
    }
}
