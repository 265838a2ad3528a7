package com.ixtavio.mobad.splash;

/**
 * Turns the SDK's load error code into the product's; a code with no match gives -1.
 */
final class ErrorCodeConverter {
    /** The SDK's codes that the product tells apart, as the stand-in SDK gives them. */
    static final int TT_NETWORK_ERROR = 1;
    static final int TT_NO_AD = 2;

    /** The product's codes. */
    static final int ERROR_UNKNOWN = -1;
    static final int ERROR_NETWORK = 1001;
    static final int ERROR_NO_FILL = 1002;

    private ErrorCodeConverter() {
    }

    static int convert(int ttCode) {
        // SDK 2 gives 1002 and 99 gives -1; the tests show onLoadFail still carrying the raw SDK
        // code.
        switch (ttCode) {
            case TT_NETWORK_ERROR:
                return ERROR_NETWORK;
            case TT_NO_AD:
                return ERROR_NO_FILL;
            default:
                return ERROR_UNKNOWN;
        }
    }
}
