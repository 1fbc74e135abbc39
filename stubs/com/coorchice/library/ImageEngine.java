/*
 * Stand-in for SuperTextView's ImageEngine (com.github.chenBingX:SuperTextView, JitPack, not served
 * here): holds the installed image Engine. The app never asks SuperTextView for a URL image, so
 * nothing loads through it.
 */
package com.coorchice.library;

import android.graphics.drawable.Drawable;

import com.coorchice.library.image_engine.Engine;

public final class ImageEngine {
    private static Engine engine;

    public interface Callback {
        void onCompleted(Drawable drawable);
    }

    private ImageEngine() {
    }

    public static void install(Engine imageEngine) {
        engine = imageEngine;
    }
}
