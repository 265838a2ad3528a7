package com.ixtavio.mobad;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Callers' listeners for the tests and the example: each call is written down as "name[args]". */
public final class Events {
    private Events() {
    }

    public static <T> T recorder(Class<T> type, List<String> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // toString and the other Object methods answer with the type's simple name and are not
            // recorded.
            if (method.getDeclaringClass() == Object.class) {
                return type.getSimpleName();
            }
            // A call without arguments is recorded by name alone, e.g. "onAdClick".
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** Waits up to five seconds for what a background thread does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 tries of 10 ms; it returns without failing on time-out, so callers assert
        // afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }
}
