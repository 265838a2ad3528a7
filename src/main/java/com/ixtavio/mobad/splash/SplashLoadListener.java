/*
 * Handles the result of one splash request. Errors and timeouts report the time elapsed since the
 * request to the event listener and a load failure to the callback. Success stores the ad on the
 * controller, resets its show and click flags and installs the ad's view. SplashLoadTask takes
 * startTime just before sending the request.
 */
package com.ixtavio.mobad.splash;

import android.os.SystemClock;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixtavio.cmn.an.logging.AdLogger;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final SplashLoadTask loadTask;
    final long startTime;

    SplashLoadListener(SplashLoadTask loadTask, long startTime) {
        this.loadTask = loadTask;
        this.startTime = startTime;
    }

    @Override
    public void onError(int errCode, String msg) {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onError msg=" + msg);
        loadTask.controller.adEventListener.onLoadFail(loadTask.controller.adId, loadTask.codeId, errCode, SystemClock.elapsedRealtime() - startTime);
        // The event listener gets the raw SDK code, while the callback gets it mapped through
        // ErrorCodeConverter, with the code and message in the text.
        loadTask.controller.notifyLoadFail(ErrorCodeConverter.convert(errCode), "tt, error:" + errCode + ",msg:" + msg);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onSplashAdLoad");
        // Called before the destroyed check, so the response is recorded even when the ad is then
        // discarded.
        loadTask.controller.onLoadResponse();
        // 5: 已销毁
        if (loadTask.controller.getStatus() == 5) {
            return;
        }
        loadTask.controller.splashAd = ad;
        loadTask.controller.clicked = false;
        loadTask.controller.exposed = false;

        // The event listener gets the load duration and the new ad's ecpm, read before the view is
        // added.
        loadTask.controller.adEventListener.onLoadSuccess(loadTask.controller.adId, loadTask.codeId, SystemClock.elapsedRealtime() - startTime, TTAdHelper.getEcpm(ad));

        View splashView = ad.getSplashView();
        // Installed before addSplashView attaches the view, so the listener is in place by the
        // time the view can be displayed.
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
        loadTask.controller.addSplashView(splashView);
    }

    @Override
    public void onTimeout() {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onTimeout");
        // The event listener receives -20000 here, while the callback receives ERROR_UNKNOWN.
        loadTask.controller.adEventListener.onLoadFail(loadTask.controller.adId, loadTask.codeId, -20000, SystemClock.elapsedRealtime() - startTime);
        loadTask.controller.notifyLoadFail(ErrorCodeConverter.ERROR_UNKNOWN, "tt, msg :load ad timeout");
    }
}
