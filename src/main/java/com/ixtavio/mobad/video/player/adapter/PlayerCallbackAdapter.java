/*
 * Adapts video player events to a PlaybackCallback by forwarding each event to the matching
 * callback method. Any exception the callback throws is logged under the ad_show tag and
 * swallowed, so it does not reach the player. A null callback turns every forward into a no-op.
 * The ad info given at construction is passed only with deep-link events, and the completion flag
 * set by onComplete decides how a later stop is reported.
 */
package com.ixtavio.mobad.video.player.adapter;

import com.ixtavio.cmn.an.logging.AdLogger;
import com.ixtavio.mobad.playback.PlaybackAdInfo;
import com.ixtavio.mobad.playback.PlaybackCallback;
import com.ixtavio.mobad.video.player.listener.VideoPlayerListener;

/**
 * 播放器回调适配
 */
public class PlayerCallbackAdapter extends VideoPlayerListener {
    private PlaybackAdInfo adInfo;
    private PlaybackCallback callback;

    /**
     * Either argument may be null. A null callback disables forwarding, and adInfo is handed on
     * unchanged.
     */
    public PlayerCallbackAdapter(PlaybackCallback callback, PlaybackAdInfo adInfo){
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public void onLoadProgress(long loadFinishSize) {
        if (callback != null) {
            try {
                callback.onVideoLoadProgress(loadFinishSize);
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onLinkOpened(String deepLinkUrl) {
        if (callback != null) {
            // Forwards only the URL, unlike onDeepLink, which also passes the ad info.
            try {
                callback.onLinkOpened(deepLinkUrl);
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onDeepLink(String deepLinkUrl) {
        if (callback != null) {
            try {
                callback.onDeepLink(deepLinkUrl, adInfo);
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onStop(long playTime){
        if (callback != null) {
            try {
                // The second argument is true unless onComplete ran first. A stop after onComplete
                // passes false, and a stop mid-play passes true. The flag is never reset, so after
                // one completion every later stop reports false.
                callback.onVideoStop(playTime, !completed);
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg){
        if (callback != null) {
            try {
                callback.onVideoError(errorCode, errorMsg);
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onPrepared(Object... params){
        if (callback != null) {
            try {
                callback.onVideoPrepared();
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onStart(){
        if (callback != null) {
            try {
                callback.onVideoStart();
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onPause(){
        if (callback != null) {
            try {
                callback.onVideoPause();
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onBuffer(){
        if (callback != null) {
            try {
                callback.onVideoBuffer();
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    @Override
    public void onResume(){
        if (callback != null) {
            try {
                callback.onVideoResume();
            } catch (Exception e) {
                AdLogger.logThrowable("ad_show", "callback fail", e);
            }
        }
    }

    /**
     * Starts false for each adapter and is set only by onComplete, which itself forwards nothing
     * to the callback.
     */
    private boolean completed = false;
    @Override
    public void onComplete(){
        completed = true;
    }
}
