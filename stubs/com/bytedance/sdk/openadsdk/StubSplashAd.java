// Stand-in splash ad for the ad network SDK: a plain View, the interaction listener kept so that a caller
// can play the SDK's show, click, skip and time-over, its price, and the notices it gets.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class StubSplashAd implements TTSplashAd {
    private final View view;
    private final int price;
    private AdInteractionListener listener;
    public boolean won;
    public Integer lossReason;

    public StubSplashAd(Context context, int price) {
        view = new View(context);
        this.price = price;
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void sendWinNotice() {
        won = true;
    }

    @Override
    public void sendLossNotice(int reason) {
        lossReason = reason;
    }

    public void show() {
        listener.onAdShow(view, 0);
    }

    public void click(int type) {
        listener.onAdClicked(view, type);
    }

    public void skip() {
        listener.onAdSkip();
    }

    public void timeOver() {
        listener.onAdTimeOver();
    }
}
