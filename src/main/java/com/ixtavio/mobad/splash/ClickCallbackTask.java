/*
 * Closes the splash ad after a click by reporting onClose to the event listener with the
 * controller's ad id and the task's code id, then notifying the controller's close callback, in
 * that order.
 */
package com.ixtavio.mobad.splash;

class ClickCallbackTask implements Runnable {
    final ClickReportTask reportTask;

    ClickCallbackTask(ClickReportTask reportTask) {
        this.reportTask = reportTask;
    }

    @Override
    public void run() {
        reportTask.interactionListener.loadListener.loadTask.controller.adEventListener.onClose(reportTask.interactionListener.loadListener.loadTask.controller.adId, reportTask.interactionListener.loadListener.loadTask.codeId);
        reportTask.interactionListener.loadListener.loadTask.controller.notifyClose();
    }
}
