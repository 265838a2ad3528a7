/*
 * Reporting hooks for a splash slot's life: load start, then its success with elapsed time and
 * ecpm or its failure with a code, then show, click and close.
 */
package com.ixtavio.mobad.ad.event;

/**
 * Hears a splash slot's events for reporting.
 */
public interface AdEventListener {
    void onLoadStart();

    void onLoadSuccess(String adId, String codeId, long elapsed, int ecpm);

    void onLoadFail(String adId, String codeId, int errorCode, long elapsed);

    void onShow(String adId, String codeId, boolean first, int price);

    void onClick(String adId, String codeId, int type, boolean first);

    void onClose(String adId, String codeId);
}
