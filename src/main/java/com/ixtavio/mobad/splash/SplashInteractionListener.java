/*
 * Receives display events for a loaded splash ad and forwards them to the controller's event
 * listener and callback, reaching the controller through the load listener and its task. Show and
 * click use the controller's exposed and clicked flags to mark the first occurrence after a load,
 * and skip and time-over both end in a close.
 */
package com.ixtavio.mobad.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixtavio.cmn.an.logging.AdLogger;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener loadListener;

    SplashInteractionListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onAdShow");
        // The negated flag is true only for the first show since the last load. Setting the flag
        // afterwards makes later shows report false.
        loadListener.loadTask.controller.adEventListener.onShow(loadListener.loadTask.controller.adId, loadListener.loadTask.codeId, !loadListener.loadTask.controller.exposed, loadListener.loadTask.controller.price);
        loadListener.loadTask.controller.exposed = true;
        loadListener.loadTask.controller.notifyShow("");
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onAdClicked");
        loadListener.loadTask.controller.adEventListener.onClick(loadListener.loadTask.controller.adId, loadListener.loadTask.codeId, InteractionTypeConverter.convert(type), !loadListener.loadTask.controller.clicked);
        loadListener.loadTask.controller.clicked = true;

        if (loadListener.loadTask.controller.adCallback != null) {
            // The click callback and the delayed close run on the main looper through
            // ClickReportTask. That task checks adCallback again because release may clear it
            // before the post runs.
            loadListener.loadTask.controller.mainHandler.post(new ClickReportTask(this));
        }
    }

    @Override
    public void onAdSkip() {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onAdSkip");
        loadListener.loadTask.controller.adEventListener.onClose(loadListener.loadTask.controller.adId, loadListener.loadTask.codeId);
        loadListener.loadTask.controller.notifyClose();
    }

    @Override
    public void onAdTimeOver() {
        AdLogger.log(SplashAdController.TAG, "TTSplashAd onAdTimeOver," + loadListener.loadTask.controller.adCallback);
        loadListener.loadTask.controller.adEventListener.onClose(loadListener.loadTask.controller.adId, loadListener.loadTask.codeId);
        loadListener.loadTask.controller.notifyClose();
    }
}
