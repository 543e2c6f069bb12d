/*
 * Passes straight to Glide.with, so requests get the module's options through Glide's own
 * start-up, not through anything here; the private constructor means no instance is ever made.
 */
package com.jalriza.scripinevent.domain.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry that Glide's annotation processor generates from the app's {@link GlideModule} (no
 * processor runs in this build): requests start here, with the module's defaults applied.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
