// Stand-in loader for the ad network SDK: it answers on the main looper, as the SDK does, with the ad,
// the error or the timeout that its caller set up.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class StubAdNative implements TTAdNative {
    public TTSplashAd ad;
    public int errorCode;
    public String errorMessage;
    public volatile int loads;

    @Override
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        Handler main = new Handler(Looper.getMainLooper());
        if (ad != null) {
            final TTSplashAd loaded = ad;
            main.post(() -> listener.onSplashAdLoad(loaded));
        } else if (errorMessage != null) {
            final int code = errorCode;
            final String message = errorMessage;
            main.post(() -> listener.onError(code, message));
        } else {
            main.postDelayed(listener::onTimeout, timeout);
        }
        loads++;
    }
}
