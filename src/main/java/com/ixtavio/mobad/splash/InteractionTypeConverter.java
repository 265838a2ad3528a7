/*
 * Maps the SDK's interaction type onto the product's web, download or unknown code.
 */
package com.ixtavio.mobad.splash;

import com.bytedance.sdk.openadsdk.TTAdConstant;

/**
 * Turns the SDK's interaction type into the product's.
 */
final class InteractionTypeConverter {
    static final int TYPE_UNKNOWN = 0;
    static final int TYPE_WEB = 1;
    static final int TYPE_DOWNLOAD = 2;

    private InteractionTypeConverter() {
    }

    static int convert(int ttType) {
        // Browser and landing-page ads both become TYPE_WEB, and any type not listed falls to
        // TYPE_UNKNOWN instead of failing.
        switch (ttType) {
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                return TYPE_WEB;
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                return TYPE_DOWNLOAD;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
