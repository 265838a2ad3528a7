package com.ixtavio.mobad.ad.splash;

import android.view.View;

/**
 * What the caller asks of a splash load.
 */
public class SplashAdParams {
    /** A strip the caller shows below the ad, or null; its height is kept off the ad's image. */
    public View bottomArea;
    /** How long the SDK may take to load, in ms. */
    public long loadTimeout;
}
