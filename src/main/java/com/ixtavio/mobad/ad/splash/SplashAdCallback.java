package com.ixtavio.mobad.ad.splash;

/**
 * Hears what becomes of a splash ad.
 */
public interface SplashAdCallback {
    void onAdShow(String info);

    void onAdClick();

    void onAdDismissed();

    /**
     * code is the product's code as ErrorCodeConverter gives it; -1 when nothing matches.
     */
    void onAdFailed(int code, String msg);
}
