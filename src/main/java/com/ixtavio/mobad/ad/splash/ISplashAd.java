/*
 * Caller-facing contract of a splash ad: showing it for a code id, following the host activity's
 * lifecycle, exposing its views, setting and reporting bid prices, and releasing it.
 */
package com.ixtavio.mobad.ad.splash;

import android.app.Activity;
import android.view.View;

/**
 * A splash ad as its caller sees it.
 */
public interface ISplashAd {
    boolean show(String codeId);

    void onActivity(Activity activity);

    void onPause();

    void onResume();

    View getContainer();

    View getExtraView();

    boolean isEndCardShown();

    void setPrice(int price);

    int getEcpm();

    void sendBiddingResult(int winEcpm);

    void reportError(int errorCode, String msg, int bidId);

    void release();
}
