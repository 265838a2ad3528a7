/*
 * Performs one splash request on the load executor. It fails at once if the SDK is not initialized
 * and stops without reporting if the controller was destroyed or released. Otherwise it starts the
 * request with a listener that carries the start time.
 */
package com.ixtavio.mobad.splash;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixtavio.cmn.an.logging.AdLogger;

class SplashLoadTask implements Runnable {
    final SplashAdController controller;
    final String codeId;

    SplashLoadTask(SplashAdController controller, String codeId) {
        this.controller = controller;
        this.codeId = codeId;
    }

    @Override
    public void run() {
        AdLogger.log(SplashAdController.TAG, "loadSplashAd start");
        if (!TTAdSdk.isInitSuccess()) {
            // Reports zero elapsed time because no request was sent.
            controller.adEventListener.onLoadFail(controller.adId, codeId, -20001, 0);
            controller.notifyLoadFail(ErrorCodeConverter.ERROR_UNKNOWN, "tt error not init");
            return;
        }

        // 5: 已销毁
        if (controller.getStatus() == 5 || null == controller.adLoader) {
            AdLogger.log(SplashAdController.TAG, "TTSplashAd has destroyed = " + controller.adLoader);
            return;
        }

        AdLogger.log(SplashAdController.TAG, "do load splash");

        long startTime = SystemClock.elapsedRealtime();
        // The load timeout from the params is narrowed to int for the SDK call.
        controller.adLoader.loadSplashAd(controller.adSlot, new SplashLoadListener(this, startTime), (int) controller.adParams.loadTimeout);
    }
}
