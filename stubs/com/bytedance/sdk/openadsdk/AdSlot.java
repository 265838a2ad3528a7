// Stand-in for the ad network SDK's AdSlot, written from this project's calls: it only keeps the values.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Public fields here; the SDK's AdSlot keeps these values behind getters such as getCodeId and
     * getImgAcceptedWidth.
     */
    public final String codeId;
    public final boolean supportDeepLink;
    public final int imgAcceptedWidth;
    public final int imgAcceptedHeight;
    public final int orientation;

    AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        imgAcceptedWidth = b.width;
        imgAcceptedHeight = b.height;
        orientation = b.orientation;
    }

    public static class Builder {
        String codeId;
        boolean supportDeepLink;
        int width;
        int height;
        int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
