/*
 * Checks the splash controller against StubAdNative and StubSplashAd on a 360x640 dp xxhdpi
 * screen: slot sizing and logo layout, waiting on SDK init, error and timeout reports, show and
 * click reports, closing, bidding notices and release. Loads run on the single AdLoadExecutor
 * thread and the loader posts its answers to the main looper, so tests wait for the executor and
 * then idle the looper before checking. Both caller listeners record into one shared list as
 * name[args].
 */
package com.ixtavio.mobad.splash;

import static com.ixtavio.mobad.Events.recorder;
import static com.ixtavio.mobad.Events.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.StubAdNative;
import com.bytedance.sdk.openadsdk.StubSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixtavio.mobad.ad.event.AdEventListener;
import com.ixtavio.mobad.ad.splash.SplashAdCallback;
import com.ixtavio.mobad.ad.splash.SplashAdParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xxhdpi is density 3, so the screen is 1080x1920 px; the pixel sizes asserted below follow from
 * that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SplashAdControllerTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Context context = RuntimeEnvironment.getApplication();
    private final StubAdNative loader = new StubAdNative();
    private final SplashAdParams params = new SplashAdParams();
    private SplashAdController controller;

    @Before
    public void setUp() {
        TTAdSdk.setInitSuccess(true);
        params.loadTimeout = 3000;
        // With this bottom strip set, the slot accepts 1920 - 408 px of height; without it, the
        // full 1920.
        params.bottomArea = new View(context);
        controller = newController();
    }

    private SplashAdController newController() {
        return new SplashAdController(context, "ad1", "code1", true, params, loader,
                recorder(SplashAdCallback.class, events), recorder(AdEventListener.class, events));
    }

    /**
     * The executor has one thread, so a task queued now runs only after every load already queued;
     * its countdown proves those loads ran.
     */
    private void awaitLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AdLoadExecutor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Runs main-looper tasks due within ms of virtual time, where the loader's answers, its
     * timeout and the delayed close are posted.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Starts a load that the loader answers with a fresh ad priced 300, and returns once that
     * answer has been delivered.
     */
    private StubSplashAd load() throws InterruptedException {
        StubSplashAd ad = new StubSplashAd(context, 300);
        loader.ad = ad;
        assertTrue(controller.show("code1"));
        awaitLoads();
        idle(0);
        return ad;
    }

    @Test
    public void loadsTheAdAndPlacesItUnderTheLogo() throws Exception {
        StubSplashAd ad = load();
        // Elapsed is 0 here and 3000 after idle(3000) below, so it follows the looper's virtual
        // clock; ecpm is the ad's price.
        assertEquals(List.of("onLoadStart", "onLoadSuccess[ad1, code1, 0, 300]"), events);
        // Status 2: the load has been answered.
        assertEquals(2, controller.getStatus());
        assertEquals("code1", controller.adSlot.codeId);
        assertEquals(1080, controller.adSlot.imgAcceptedWidth);
        assertEquals(1920 - 408, controller.adSlot.imgAcceptedHeight);
        assertEquals(TTAdConstant.VERTICAL, controller.adSlot.orientation);
        params.bottomArea = null;
        // Without a bottom area the full screen height is accepted.
        assertEquals(1920, newController().adSlot.imgAcceptedHeight);

        ViewGroup container = (ViewGroup) controller.getContainer();
        // The SDK's splash view comes first, with the logo view added over it.
        assertEquals(2, container.getChildCount());
        assertSame(ad.getSplashView(), container.getChildAt(0));
        View logo = container.getChildAt(1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        assertEquals(78, lp.width);
        assertEquals(36, lp.height);
        assertEquals(40, lp.topMargin);
        assertEquals(40, lp.leftMargin);
        assertNotNull(logo.getBackground());
    }

    @Test
    public void waitsForInitThenFailsOrLoads() throws Exception {
        // With init unset, the load fails as -20001 to the event listener and -1 to the callback,
        // and the loader is never called.
        TTAdSdk.setInitSuccess(false);
        assertTrue(controller.show("code1"));
        waitFor(() -> events.size() == 3);
        assertEquals(List.of("onLoadStart", "onLoadFail[ad1, code1, -20001, 0]", "onAdFailed[-1, tt error not init]"), events);
        assertEquals(0, loader.loads);

        events.clear();
        loader.ad = new StubSplashAd(context, 300);
        assertTrue(controller.show("code1"));
        // Init is set only after show and the load still succeeds, so the controller waits for
        // init before giving up.
        TTAdSdk.setInitSuccess(true);
        waitFor(() -> loader.loads == 1);
        idle(0);
        assertEquals(List.of("onLoadStart", "onLoadSuccess[ad1, code1, 0, 300]"), events);
    }

    @Test
    public void reportsSdkErrorsAndTimeout() throws Exception {
        // The no-ad code reaches the callback as 1002, while code 99 has no match and becomes -1;
        // both keep the message.
        loader.errorCode = ErrorCodeConverter.TT_NO_AD;
        loader.errorMessage = "no ad";
        controller.show("code1");
        awaitLoads();
        loader.errorCode = 99;
        controller.show("code1");
        awaitLoads();
        idle(0);
        // Both onLoadStart events come first: failures are posted to the main looper and arrive
        // only with idle(0).
        assertEquals(List.of("onLoadStart", "onLoadStart",
                "onLoadFail[ad1, code1, 2, 0]", "onAdFailed[1002, tt, error:2,msg:no ad]",
                "onLoadFail[ad1, code1, 99, 0]", "onAdFailed[-1, tt, error:99,msg:no ad]"), events);

        events.clear();
        // With neither ad nor message the loader times out after the load timeout, so the failure
        // is -20000 at 3000 ms.
        loader.errorMessage = null;
        controller.show("code1");
        awaitLoads();
        idle(3000);
        assertEquals(List.of("onLoadStart", "onLoadFail[ad1, code1, -20000, 3000]", "onAdFailed[-1, tt, msg :load ad timeout]"), events);
    }

    @Test
    public void reportsTheFirstShowOfEachAdWithThePriceSetAfterShow() throws Exception {
        controller.setPrice(50);
        StubSplashAd ad = load();
        events.clear();
        controller.setPrice(120);
        ad.show();
        ad.show();
        // Only an ad's first show is flagged true, and each show also reaches the caller's
        // onAdShow.
        assertEquals(List.of("onShow[ad1, code1, true, 120]", "onAdShow[]", "onShow[ad1, code1, false, 120]", "onAdShow[]"), events);

        // A new load resets the price, so without another setPrice its first show reports 0,
        // flagged true again.
        load().show();
        assertEquals("onShow[ad1, code1, true, 0]", events.get(6));
    }

    @Test
    public void clickIsReportedThenClosesAfter500ms() throws Exception {
        StubSplashAd ad = load();
        events.clear();
        ad.click(TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        // The click is reported at once with the download type mapped to 2.
        assertEquals(List.of("onClick[ad1, code1, 2, true]"), events);
        idle(0);
        // onAdClick arrives on the next main-looper pass.
        assertEquals("onAdClick", events.get(1));
        idle(499);
        assertEquals(2, events.size());
        // The close fires at exactly 500 ms, not at 499.
        idle(1);
        assertEquals(List.of("onClick[ad1, code1, 2, true]", "onAdClick", "onClose[ad1, code1]", "onAdDismissed"), events);

        events.clear();
        ad.click(TTAdConstant.INTERACTION_TYPE_BROWSER);
        // A second click on the same ad is flagged false, and browser maps to web type 1.
        assertEquals("onClick[ad1, code1, 1, false]", events.get(0));
    }

    @Test
    public void skipAndTimeOverClose() throws Exception {
        StubSplashAd ad = load();
        events.clear();
        ad.skip();
        ad.timeOver();
        // Skip and time-over each close the ad, and a second close is reported again rather than
        // dropped.
        assertEquals(List.of("onClose[ad1, code1]", "onAdDismissed", "onClose[ad1, code1]", "onAdDismissed"), events);
    }

    @Test
    public void biddingGoesToTheLoadedAd() throws Exception {
        // Before any load there is no ad: ecpm is 0 and the bidding calls below do nothing rather
        // than throw.
        assertEquals(0, controller.getEcpm());
        controller.sendBiddingResult(10);
        controller.reportError(7, "lost", 0);

        StubSplashAd ad = load();
        assertEquals(300, controller.getEcpm());
        assertFalse(ad.won);
        // Win and loss notices go to the loaded ad, and the loss passes the error code as its
        // reason.
        controller.sendBiddingResult(300);
        assertTrue(ad.won);
        controller.reportError(7, "lost", 0);
        assertEquals(Integer.valueOf(7), ad.lossReason);
    }

    @Test
    public void releaseEmptiesTheContainerAndDropsLaterLoads() throws Exception {
        StubSplashAd ad = load();
        events.clear();
        ViewGroup container = (ViewGroup) controller.getContainer();
        controller.release();
        assertEquals(5, controller.getStatus());
        // Release empties the container before dropping it.
        assertEquals(0, container.getChildCount());
        assertNull(controller.getContainer());
        // After release show refuses and starts no load.
        assertFalse(controller.show("code1"));
        ad.skip();
        // The event listener still hears the close, but the dropped callback gets no
        // onAdDismissed.
        assertEquals(List.of("onClose[ad1, code1]"), events);

        // a load still queued when the controller is released
        CountDownLatch gate = new CountDownLatch(1);
        // Holds the single executor thread so the next controller's load stays queued until after
        // its release.
        AdLoadExecutor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        SplashAdController queued = newController();
        queued.show("code1");
        queued.release();
        gate.countDown();
        awaitLoads();
        // The queued load never calls the loader because its controller was released first, so the
        // count stays at 1.
        assertEquals(1, loader.loads);

        // an ad that answers after release
        SplashAdController late = newController();
        late.show("code1");
        awaitLoads();
        late.release();
        idle(0);
        // This load reached the loader, but its answer arrives after release and is dropped:
        // status stays 5 and no onLoadSuccess is recorded.
        assertEquals(2, loader.loads);
        assertEquals(5, late.getStatus());
        assertFalse(events.stream().anyMatch(e -> e.startsWith("onLoadSuccess")));
    }
}
