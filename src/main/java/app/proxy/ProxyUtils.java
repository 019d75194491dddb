/*
 * Static helpers that build a dynamic proxy for one interface and test feature flags, accepting a
 * flag with the ":dev" suffix only on eng or userdebug builds.
 */
package app.proxy;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class ProxyUtils {
    public static Object newProxy(Class base, InvocationHandler change) {
        // A null handler gives null rather than a proxy; base must be an interface for
        // Proxy.newProxyInstance.
        if (change == null) return null;
        return base.cast(Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(),
                new Class[]{base},
                change
        ));
    }

    public static boolean containsFlag(Collection collection, String flag) {
        return collection.contains(flag) ||
                (isDebugBuild() && collection.contains(flag + ":dev"));
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }
}
