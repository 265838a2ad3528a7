// Stand-in for the ad network SDK's splash ad: its view and its interaction listener.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd extends TTClientBidding {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
