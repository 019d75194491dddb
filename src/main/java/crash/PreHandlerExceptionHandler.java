package crash;

import android.os.Build;

import ee.j_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ye.g0_2;

public final class PreHandlerExceptionHandler
        extends ee.a_2
        implements g0_2 {

    public PreHandlerExceptionHandler() {
        super(g0_2.j);
    }

    // Holds "this" until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    private final Method findPreHandlerMethod() {
        Method method;
        Object preHandler = this._preHandler;
        if (preHandler != this) {
            method = (Method) preHandler;
            return method;
        }

        Method preHandlerMethod = null;
        try {
            Method mtd = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (Modifier.isPublic(mtd.getModifiers()) &&
                    Modifier.isStatic(mtd.getModifiers())
            ) {
                preHandlerMethod = mtd;
            }
        } catch (Throwable t) {
        }
        this._preHandler = preHandlerMethod;
        return preHandlerMethod;
    }

    // On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler.
    @Override
    public void Q(j_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {

        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object preHandler = null;
            Method findPreHandlerMethod = findPreHandlerMethod();
            if (findPreHandlerMethod != null) {
                preHandler = findPreHandlerMethod.invoke(null);
            }


            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) preHandler
                    : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
