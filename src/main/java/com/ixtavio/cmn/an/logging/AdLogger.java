/*
 * Thin static wrappers over android.util.Log: plain messages go out at debug level, failures at
 * error level with their throwable.
 */
package com.ixtavio.cmn.an.logging;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
