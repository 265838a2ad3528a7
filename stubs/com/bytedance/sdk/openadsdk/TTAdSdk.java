// Stand-in for the ad network SDK's entry point: the host marks it initialised, as an app does at start.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setInitSuccess(boolean success) {
        initSuccess = success;
    }
}
