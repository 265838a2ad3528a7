/*
 * Runs on the main looper after a click. If release has not yet cleared the controller's callback,
 * it notifies the click and schedules ClickCallbackTask to close the ad 500 ms later.
 */
package com.ixtavio.mobad.splash;

import android.os.Handler;
import android.os.Looper;

class ClickReportTask implements Runnable {
    final SplashInteractionListener interactionListener;

    ClickReportTask(SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        if (interactionListener.loadListener.loadTask.controller.adCallback != null) {
            interactionListener.loadListener.loadTask.controller.notifyClick();
            new Handler(Looper.getMainLooper()).postDelayed(new ClickCallbackTask(this), 500l);
        }
    }
}
