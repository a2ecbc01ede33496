/*
 * Reaches into ActivityManager's IActivityManagerSingleton by reflection and waits until the app
 * has put its own Proxy in mInstance. It then replaces that proxy with one whose every call
 * throws. After ActivityManagerHook.installHook wraps this failing service, three calls check how
 * the failure of each kind of method is treated. The finally block restores the app's proxy, so
 * later code sees it again.
 */
package com.bellerio.compat;

import android.app.ActivityManager;
import android.os.IBinder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** After the hook, a failing call to the activity manager is swallowed when it returns nothing, is a RemoteException for isTopOfTask and passes through otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagerHookTest {

    @Test
    public void failingRemoteCalls() throws Exception {
        Class<?> iam = Class.forName("android.app.IActivityManager");
        Field singletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
        singletonField.setAccessible(true);
        Object singleton = singletonField.get(null);
        // mInstance is declared on the superclass of the singleton's own class, hence
        // getSuperclass.
        Field instance = singleton.getClass().getSuperclass().getDeclaredField("mInstance");
        instance.setAccessible(true);
        // the app installs its own hook on a background thread at start: the swap waits for it
        for (int i = 0; i < 2400 && !(instance.get(singleton) instanceof Proxy); i++) {
            // Up to 2400 waits of 25 ms, about 60 s, for the app's proxy to appear.
            Thread.sleep(25);
        }
        // Kept so the finally block can put the app's own hook back.
        Object original = instance.get(singleton);
        assertTrue(original instanceof Proxy);
        // a system server whose every call fails
        instance.set(singleton, Proxy.newProxyInstance(iam.getClassLoader(), new Class<?>[]{iam}, (p, m, a) -> {
            throw new IllegalStateException("dead " + m.getName());
        }));

        try {
            ActivityManagerHook.installHook();
            Object service = instance.get(singleton);

            // unhandledBack returns void, so a swallowed failure comes back as null from
            // Method.invoke.
            assertNull(iam.getMethod("unhandledBack").invoke(service));
            assertTrue(causeOf(service, iam.getMethod("isTopOfTask", IBinder.class), (Object) null) instanceof RemoteException);
            assertTrue(causeOf(service, iam.getMethod("getProcessLimit")) instanceof IllegalStateException);
        } finally {
            instance.set(singleton, original);
        }
    }

    /**
     * Invokes the method and returns the exception it threw, unwrapped from
     * InvocationTargetException. A call that returns normally fails the test.
     */
    private static Throwable causeOf(Object service, Method method, Object... args) throws Exception {
        try {
            method.invoke(service, args);
        } catch (InvocationTargetException e) {
            return e.getCause();
        }
        fail(method.getName() + " did not fail");
        return null;
    }
}
