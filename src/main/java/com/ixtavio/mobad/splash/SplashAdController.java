/*
 * Drives a splash ad load and keeps the view it shows. The constructor builds an AdSlot sized to
 * the screen and an empty RelativeLayout that callers can attach at once. showSplash starts the
 * load either directly or after a bounded wait for SDK init on a pool thread. SplashLoadTask sends
 * the request, SplashLoadListener stores the returned ad and puts its view into the container
 * through addSplashView, and SplashInteractionListener forwards show, click, skip and time-over
 * events. release clears the loader, container, callback and params, and the load and click steps
 * check those fields along with getStatus() before doing work.
 */
package com.ixtavio.mobad.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixtavio.cmn.an.device.screen.ScreenUtils;
import com.ixtavio.cmn.an.io.asset.AssetUtils;
import com.ixtavio.cmn.an.logging.AdLogger;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.ad.event.AdEventListener;
import com.ixtavio.mobad.ad.splash.ISplashAd;
import com.ixtavio.mobad.ad.splash.SplashAdCallback;
import com.ixtavio.mobad.ad.splash.SplashAdParams;
import com.ixtavio.mobad.base.BaseSplashAd;
import com.ixtavio.mobad.view.util.ViewUtils;

public class SplashAdController extends BaseSplashAd implements ISplashAd {
    static final String TAG = "m";

    private Context context;
    TTAdNative adLoader;

    SplashAdParams adParams;
    int price;

    /**
     * Reset to false on each successful load. The interaction listener passes the negation to
     * onShow and onClick and then sets the flag, so that argument is true only for the first event
     * after a load.
     */
    boolean exposed = false;
    boolean clicked = false;
    /**
     * Null until a load succeeds, and set back to null by each new loadSplashAd. The ecpm, bidding
     * and error-report calls read whatever ad is current.
     */
    volatile TTSplashAd splashAd;
    /**
     * Created in the constructor and set to null by release. addSplashView and clearContainer
     * check for null before touching it.
     */
    private volatile RelativeLayout container;

    /**
     * The same callback given to super. release clears it, and the click tasks check it before
     * notifying.
     */
    SplashAdCallback adCallback;

    AdEventListener adEventListener;

    AdSlot adSlot;
    /**
     * Bound to the main looper. Click reports from SplashInteractionListener are posted here.
     */
    Handler mainHandler;
    String adId;

    public SplashAdController(Context context
            , String adId, String codeId
            , boolean portrait
            , SplashAdParams params
            , TTAdNative adLoader
            , SplashAdCallback callBack
            , AdEventListener adEventListener) {
        super(callBack);
        // Keeps only the application context, so the container, logo and handler are built against
        // it rather than the caller's context.
        this.context = context.getApplicationContext();
        this.adEventListener = adEventListener;
        this.adId = adId;
        container = new RelativeLayout(this.context);
        this.adLoader = adLoader;
        adCallback = callBack;

        mainHandler = new Handler(this.context.getMainLooper());

        // Falls back to 1080x1920 when the screen size reads as zero or negative.
        int screenWidth = ScreenUtils.getScreenWidth(this.context) <= 0 ? 1080 : ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context) <= 0 ? 1920 : ScreenUtils.getScreenHeight(this.context);
        // 有底部区域时，从图片高度中扣除其高度
        if (null != params && null != params.bottomArea) {
            // The added 0.5 rounds to the nearest pixel. For a width of 1080, (int)(408.024 + 0.5)
            // = 408, so a height of 1920 becomes 1512.
            screenHeight = screenHeight - (int) (screenWidth * 0.3778f + 0.5f);
        }

        // The size, code id and orientation set here are reused by every load this controller
        // starts, including one that follows a retry wait.
        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setCodeId(codeId)
                .setOrientation(portrait ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .build();

        adParams = params;
    }

    @Override
    public void reportError(int errorCode, String msg,int bidId) {
        TTAdHelper.reportError(splashAd, errorCode);
    }

    /**
     * Blocks the pool thread for up to totalInterval ms while polling SDK init at most 10 times,
     * then requests the ad unless the controller was destroyed. A non-positive total returns
     * without loading at all.
     */
    private void retryLoad(long totalInterval, String codeId) {
        long startTime = SystemClock.elapsedRealtime();
        int count = 0;
        if (totalInterval <= 0) {
            return;
        }

        for (; count < 10; count++) {
            if (TTAdSdk.isInitSuccess()) {
                AdLogger.log(TAG, "TTSplashAd loadSplashAd success " + count);
                break;
            }

            // 5: 已销毁
            if (getStatus() == 5) {
                AdLogger.log(TAG, "TTSplashAd has destroyed");
                return;
            }

            // Spreads the remaining time over the remaining polls. With 600 ms total and nothing
            // elapsed, the first sleep is 600 / 10 = 60 ms. The divisor stays at 1 or more because
            // count is below 10 inside the loop.
            int interval = ((int) (totalInterval - (SystemClock.elapsedRealtime() - startTime))) / (10 - count);
            if (interval <= 0) {
                break;
            }
            try {
                Thread.sleep(interval);
            } catch (Exception e) {
                AdLogger.logThrowable(TAG, "sleep timeout", e);
            }
        }

        AdLogger.log(TAG, "TTSplashAd retry count = " + count);
        // Reached after init succeeds, after 10 polls, or when the time runs out. If the SDK is
        // still not initialized, SplashLoadTask reports the load failure.
        loadSplashAd(codeId);
    }

    /**
     * Does nothing once release has nulled the container. It reads the volatile field once, so the
     * clear and both adds act on the same layout.
     */
    void addSplashView(View view) {
        if (null != container) {
            RelativeLayout rlayout = container;
            // Removes views from an earlier load so repeated loads do not stack ad views.
            clearContainer();

            rlayout.setBackgroundColor(0x00FFFFFF);
            rlayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 显示logo
            View logoView = createLogoView();
            // The logo is 26x12 dp, pinned to the top-left corner with 40 px margins and drawn
            // over the full-size ad view added first.
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ScreenUtils.dipToPx(context, 26), ScreenUtils.dipToPx(context, 12));
            lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lparams.topMargin = 40;
            lparams.leftMargin = 40;

            rlayout.addView(logoView, lparams);
        }
    }

    private void loadSplashAd(String codeId) {
        // Clears the previous ad before the request is queued, so ecpm and bidding calls do not
        // see a stale ad while the new load runs.
        splashAd = null;
        AdLoadExecutor.execute(new SplashLoadTask(this, codeId));
    }

    private View createLogoView() {
        TextView logoView = new TextView(context);
        logoView.setPadding(ScreenUtils.dipToPx(context, 2), ScreenUtils.dipToPx(context, 2), ScreenUtils.dipToPx(context, 2), ScreenUtils.dipToPx(context, 2));
        ViewUtils.setBackground(logoView, AssetUtils.loadAsset(context, "opos-splash-ad-logo.png"));
        return logoView;
    }

    @Override
    public void onActivity(Activity activity) {
    }

    @Override
    public void release() {
        super.release();

        adLoader = null;

        clearContainer();
        container = null;

        adCallback = null;
        adParams = null;
    }

    private void clearContainer() {
        if (null != container) {
            container.removeAllViews();
        }
    }

    @Override
    public void sendBiddingResult(int winEcpm) {
        TTAdHelper.sendWinNotice(splashAd);
    }

    @Override
    protected boolean showSplash(final String codeId) {
        adEventListener.onLoadStart();
        price = 0;
        if (!TTAdSdk.isInitSuccess()) {
            AdLogger.log(TAG, "TTSplashAd splash but not init delay");
            ThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                    retryLoad(600, codeId);
                }

            });

            return true;
        }
        loadSplashAd(codeId);
        return true;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getEcpm() {
        return TTAdHelper.getEcpm(splashAd);
    }

    @Override
    public View getContainer() {
        return container;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public boolean isEndCardShown() {
        return false;
    }
}
