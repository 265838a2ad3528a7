package com.ixtavio.mobad.splash;

import com.bytedance.sdk.openadsdk.TTClientBidding;

/**
 * Bidding calls on an ad that may not be there: no ad has ecpm 0 and gets no notice.
 */
final class TTAdHelper {
    private TTAdHelper() {
    }

    static int getEcpm(TTClientBidding ad) {
        // With no ad loaded yet, ecpm is 0 and win or loss notices are dropped.
        return null == ad ? 0 : ad.getPrice();
    }

    static void sendWinNotice(TTClientBidding ad) {
        if (null != ad) {
            ad.sendWinNotice();
        }
    }

    static void reportError(TTClientBidding ad, int errorCode) {
        if (null != ad) {
            ad.sendLossNotice(errorCode);
        }
    }
}
