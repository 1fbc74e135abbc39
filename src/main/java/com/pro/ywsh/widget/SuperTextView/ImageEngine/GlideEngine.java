/*
 * Loads an image from a URL string through Glide, using the context held by the engine, and passes
 * the loaded Drawable to the given callback's a method when Glide reports the resource is ready.
 */
package com.pro.ywsh.widget.SuperTextView.ImageEngine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coorchice.library.ImageEngine;
import com.coorchice.library.image_engine.Engine;

public class GlideEngine implements Engine {
    /**
     * Context that every Glide.with call binds its request to. It is set once in the constructor
     * and kept for the engine's lifetime.
     */
    private Context context;

    public GlideEngine(Context context) {
        this.context = context;
    }

    @Override
    public void load(String url, final ImageEngine.Callback callback) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                callback.onCompleted(drawable);
            }
        });
    }

}
