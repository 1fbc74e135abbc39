/*
 * Stand-in for SuperTextView's image Engine (com.github.chenBingX:SuperTextView, JitPack, not served
 * here): what loads a URL into a Drawable for SuperTextView; the app supplies one built on Glide.
 */
package com.coorchice.library.image_engine;

import com.coorchice.library.ImageEngine;

public interface Engine {
    void load(String url, ImageEngine.Callback callback);
}
