// Stand-in for the ad network SDK's client bidding: an ad's price and its win and loss notices.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    int getPrice();

    void sendWinNotice();

    void sendLossNotice(int reason);
}
