/*
 * Events a video player raises, from load progress and opened links through prepare, start, pause,
 * buffer and resume to stop, completion and errors; a subclass must implement each.
 */
package com.ixtavio.mobad.video.player.listener;

/**
 * The events a video player reports.
 */
public abstract class VideoPlayerListener {
    public abstract void onLoadProgress(long loadFinishSize);

    public abstract void onLinkOpened(String deepLinkUrl);

    public abstract void onDeepLink(String deepLinkUrl);

    public abstract void onStop(long playTime);

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onPrepared(Object... params);

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onBuffer();

    public abstract void onResume();

    public abstract void onComplete();
}
