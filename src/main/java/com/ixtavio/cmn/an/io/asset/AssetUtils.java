package com.ixtavio.cmn.an.io.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixtavio.cmn.an.logging.AdLogger;

import java.io.IOException;
import java.io.InputStream;

public final class AssetUtils {
    private AssetUtils() {
    }

    /** Returns the asset as a Drawable, or null when it can't be read. */
    public static Drawable loadAsset(Context context, String name) {
        // The stream is closed whether decoding succeeds or throws.
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            // A missing or unreadable asset is logged and becomes null, never an exception.
            AdLogger.logThrowable("AssetUtils", "cannot read asset " + name, e);
            return null;
        }
    }
}
