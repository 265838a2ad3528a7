/*
 * Checks that the player adapter forwards each player event to the playback callback under the
 * callback's own name, and that a throwing or null callback is logged or skipped rather than
 * thrown back to the player.
 */
package com.ixtavio.mobad.video.player.adapter;

import static com.ixtavio.mobad.Events.recorder;
import static org.junit.Assert.assertEquals;

import com.ixtavio.mobad.playback.PlaybackAdInfo;
import com.ixtavio.mobad.playback.PlaybackCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayerCallbackAdapterTest {
    /**
     * Plays every player event once, calling onStop both before and after onComplete so both
     * values of the stop flag appear.
     */
    private static void playAll(PlayerCallbackAdapter adapter) {
        adapter.onLoadProgress(10);
        adapter.onLinkOpened("https://a");
        adapter.onDeepLink("app://b");
        adapter.onPrepared("p");
        adapter.onStart();
        adapter.onBuffer();
        adapter.onPause();
        adapter.onResume();
        adapter.onError(3, "e");
        adapter.onStop(5);
        adapter.onComplete();
        adapter.onStop(9);
    }

    @Test
    public void forwardsEachEvent() {
        List<String> events = new ArrayList<>();
        PlaybackAdInfo info = new PlaybackAdInfo();
        playAll(new PlayerCallbackAdapter(recorder(PlaybackCallback.class, events), info));
        // onComplete forwards nothing and only turns the next stop's stoppedEarly false; the deep
        // link carries the adapter's ad info.
        assertEquals(List.of("onVideoLoadProgress[10]", "onLinkOpened[https://a]", "onDeepLink[app://b, " + info + "]",
                "onVideoPrepared", "onVideoStart", "onVideoBuffer", "onVideoPause", "onVideoResume",
                "onVideoError[3, e]", "onVideoStop[5, true]", "onVideoStop[9, false]"), events);
    }

    @Test
    public void aThrowingOrMissingCallbackNeverReachesThePlayer() {
        PlaybackCallback throwing = (PlaybackCallback) Proxy.newProxyInstance(PlaybackCallback.class.getClassLoader(),
                new Class<?>[] {PlaybackCallback.class}, (proxy, method, args) -> {
                    throw new IllegalStateException(method.getName());
                });
        playAll(new PlayerCallbackAdapter(throwing, null));
        // Eleven log lines under ad_show, one per forwarded event, show that each thrown exception
        // was caught and logged.
        assertEquals(11, ShadowLog.getLogsForTag("ad_show").size());

        playAll(new PlayerCallbackAdapter(null, null));
        // The count is still 11: a null callback logs nothing and throws nothing.
        assertEquals(11, ShadowLog.getLogsForTag("ad_show").size());
    }
}
