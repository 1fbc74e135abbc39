/*
 * Deprecated alias of SurfaceViewRenderer whose constructors only forward to the superclass, and
 * whose dispose does nothing at all.
 */
package com.quaveren.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.quaveren.SurfaceViewRenderer;

@Deprecated
public class VideoViewRenderer extends SurfaceViewRenderer {

	public VideoViewRenderer(Context context) {
		super(context);
	}

	public VideoViewRenderer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Deprecated
	public void dispose() {
	}
}
