package com.ixtavio.mobad.base;

import com.ixtavio.mobad.ad.splash.SplashAdCallback;

/**
 * Keeps a splash ad's status and its callback. Status 1: a load is pending, 2: the load was answered,
 * 5: destroyed for good. Once released, the callback is dropped and hears nothing more.
 */
public abstract class BaseSplashAd {
    private volatile int status;
    private volatile SplashAdCallback callback;

    protected BaseSplashAd(SplashAdCallback callback) {
        this.callback = callback;
    }

    public int getStatus() {
        return status;
    }

    public boolean show(String codeId) {
        // Status 5 is final: a released ad refuses every later show.
        if (status == 5) {
            return false;
        }
        // Any other status, 2 included, goes back to pending for the new load.
        status = 1;
        return showSplash(codeId);
    }

    protected abstract boolean showSplash(String codeId);

    public void onLoadResponse() {
        // Only a pending load moves to 2, so a release is never undone.
        if (status == 1) {
            status = 2;
        }
    }

    public void notifyShow(String info) {
        // Read once into a local so a release between check and call cannot give a
        // NullPointerException.
        SplashAdCallback cb = callback;
        if (cb != null) {
            cb.onAdShow(info);
        }
    }

    public void notifyClick() {
        SplashAdCallback cb = callback;
        if (cb != null) {
            cb.onAdClick();
        }
    }

    public void notifyClose() {
        SplashAdCallback cb = callback;
        if (cb != null) {
            cb.onAdDismissed();
        }
    }

    public void notifyLoadFail(int code, String msg) {
        SplashAdCallback cb = callback;
        if (cb != null) {
            cb.onAdFailed(code, msg);
        }
    }

    public void release() {
        status = 5;
        callback = null;
    }
}
