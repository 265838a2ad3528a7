/*
 * Callbacks for an ad video's playback: load progress, links and deep links opened, state changes
 * from prepare through stop, and errors.
 */
package com.ixtavio.mobad.playback;

/**
 * Hears an ad video's playback.
 */
public interface PlaybackCallback {
    void onVideoLoadProgress(long loadFinishSize);

    void onLinkOpened(String url);

    void onDeepLink(String deepLinkUrl, PlaybackAdInfo adInfo);

    void onVideoStop(long playTime, boolean stoppedEarly);

    void onVideoError(int errorCode, String errorMsg);

    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoBuffer();

    void onVideoResume();
}
