/*
 * Drives a splash controller end to end under Robolectric with a StubAdNative loader and a
 * StubSplashAd priced 250, printing what each step records. A load is started with show, the main
 * looper is run so the posted answer arrives, then show, click, bidding and release are played
 * against the ad; last, a player adapter gets a short playback. Both caller listeners write into
 * one synchronised list, which print empties after each step.
 */
package com.ixtavio.mobad.example;

import static com.ixtavio.mobad.Events.recorder;
import static com.ixtavio.mobad.Events.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.StubAdNative;
import com.bytedance.sdk.openadsdk.StubSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixtavio.mobad.ad.event.AdEventListener;
import com.ixtavio.mobad.ad.splash.SplashAdCallback;
import com.ixtavio.mobad.ad.splash.SplashAdParams;
import com.ixtavio.mobad.playback.PlaybackAdInfo;
import com.ixtavio.mobad.playback.PlaybackCallback;
import com.ixtavio.mobad.splash.SplashAdController;
import com.ixtavio.mobad.video.player.adapter.PlayerCallbackAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays an app's ad layer and a video player against the library, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdExample {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private void print(String step) {
        System.out.println(step + " -> " + events);
        events.clear();
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The controller checks SDK init before loading; left unset, the load ends in a not-init
        // failure.
        TTAdSdk.setInitSuccess(true);
        StubAdNative loader = new StubAdNative();
        StubSplashAd ad = new StubSplashAd(context, 250);
        loader.ad = ad;
        SplashAdParams params = new SplashAdParams();
        params.loadTimeout = 3000;
        SplashAdController controller = new SplashAdController(context, "splash-ad", "887000", true, params, loader,
                recorder(SplashAdCallback.class, events), recorder(AdEventListener.class, events));

        // No ad is loaded yet, so this prints 0.
        System.out.println("ecpm before load: " + controller.getEcpm());
        boolean shown = controller.show("887000");
        // The load runs on a background thread; wait until the loader has been called, then idle
        // the main looper so its posted answer is delivered.
        waitFor(() -> loader.loads == 1);
        shadowOf(Looper.getMainLooper()).idle();
        print("show returned " + shown + ", status " + controller.getStatus());
        ViewGroup container = (ViewGroup) controller.getContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            System.out.println("   child " + i + ": " + child.getClass().getSimpleName() + " " + child.getLayoutParams().width + "x" + child.getLayoutParams().height);
        }
        // The show report carries the price set before the ad's show event, here 240.
        controller.setPrice(240);
        ad.show();
        print("show at price 240");
        ad.click(TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        // The click is reported at once, and the close follows after 500 ms of looper time, so
        // this print holds both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        print("click, then 500 ms");
        // Sends the win notice to the loaded ad, so ad.won prints true.
        controller.sendBiddingResult(250);
        System.out.println("ecpm after load: " + controller.getEcpm() + ", win notice sent: " + ad.won);
        controller.release();
        // Release drops the caller's callback, so this skip reaches only the event listener's
        // onClose.
        ad.skip();
        print("released: status " + controller.getStatus() + ", container " + controller.getContainer() + "; a skip now reaches only");

        // The deep link is forwarded with this PlaybackAdInfo, and the stop after onComplete
        // reports stoppedEarly as false.
        PlayerCallbackAdapter adapter = new PlayerCallbackAdapter(recorder(PlaybackCallback.class, events), new PlaybackAdInfo());
        adapter.onPrepared();
        adapter.onStart();
        adapter.onDeepLink("app://detail");
        adapter.onComplete();
        adapter.onStop(15000);
        print("player events");
    }
}
