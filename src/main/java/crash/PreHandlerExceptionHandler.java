/*
 * Passes exceptions that reach a coroutine handler to the platform's uncaught-exception
 * pre-handler, and only on API levels 26 and 27; on other levels handleException does nothing.
 * handleException asks findPreHandlerMethod for the static Thread method through reflection,
 * invokes it to get the current pre-handler, and calls that with the current thread. The lookup
 * result, including a failed lookup, is cached in _preHandler, so reflection runs only until one
 * lookup has completed.
 */
package crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler
        extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {

    public PreHandlerExceptionHandler() {
        // Registering under the standard handler key makes a coroutine context that holds this
        // element use it as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    // Holds "this" until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    private final Method findPreHandlerMethod() {
        Method method;
        Object preHandler = this._preHandler;
        // Any value other than the sentinel, including null, means a lookup has already finished.
        if (preHandler != this) {
            method = (Method) preHandler;
            return method;
        }

        Method preHandlerMethod = null;
        try {
            Method mtd = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // A method that exists but is not both public and static counts as absent, because it
            // is later invoked with a null receiver.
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
    public void handleException(CoroutineContext context, Throwable exception) {

        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object preHandler = null;
            Method findPreHandlerMethod = findPreHandlerMethod();
            if (findPreHandlerMethod != null) {
                try {
                    preHandler = findPreHandlerMethod.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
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
