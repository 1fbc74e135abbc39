/*
 * Composes styled text one segment at a time. Each style method only records a pending style. The
 * next append, build or into copies the current segment into an internal SpannableStringBuilder
 * and attaches a span for every pending style over exactly that segment's range. After a flush
 * every style is reset to its unset value, so styles never carry into the following segment unless
 * set again. For example newBuilder("ab").bold().append("cd").build() makes bold cover 0..2 only,
 * while "cd" at 2..4 stays plain.
 */
package com.pro.ywsh.common.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.pro.ywsh.base.MyApplication;

public class TextSpans {
    public static SpanBuilder newBuilder(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Holds the pending styles for the current segment plus the accumulated result; one instance
     * builds one piece of text, since flushed segments are never removed.
     */
    public static class SpanBuilder {
        // Sentinel color meaning "no color set"
        private int defaultColor = 0x12000000;
        private CharSequence text;
        @ColorInt
        private int backgroundColor;
        private int spanFlags;
        @ColorInt
        private int foregroundColor;
        private boolean strikethrough;
        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;
        private boolean hasMargin;
        private int marginFirst;
        private int marginRest;
        @ColorInt
        private int quoteColor;
        private boolean hasBullet;
        private int bulletGapWidth;
        private int bulletColor;
        private float relativeSize;
        private float scaleX;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private boolean hasBitmap;
        private boolean hasDrawable;
        private boolean hasUri;
        private boolean hasResId;
        private String typeface;
        private Layout.Alignment alignment;
        private ClickableSpan clickSpan;
        private String url;
        private Bitmap bitmap;
        private Drawable drawable;
        private Uri uri;
        @DrawableRes
        private int resId;
        private SpannableStringBuilder builder;

        /**
         * Colors start at the sentinel and relativeSize and scaleX at -1 so applySpans can tell
         * unset from set; a caller passing exactly the sentinel color or -1 gets no span for that
         * style.
         */
        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.relativeSize = -1.0f;
            this.scaleX = -1.0f;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Appends text at the builder's current end, so start and end bracket only the newest
         * segment; e.g. with 2 chars already built and text "cd", start is 2 and end is 4. Each
         * set style becomes one span over that range and is reset right after.
         */
        private void applySpans() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != defaultColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor;
            }
            if (backgroundColor != defaultColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }
            if (hasMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(marginFirst, marginRest), start, end, spanFlags);
                hasMargin = false;
            }
            if (quoteColor != defaultColor) {
                // Quote and bullet spans are set with flags 0 rather than spanFlags, so a custom
                // spanFlags value never reaches them.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }
            if (relativeSize != -1.0f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1.0f;
            }
            if (scaleX != -1.0f) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1.0f;
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }
            if (superscript) {
                builder.setSpan(new SuperScriptSizeSpan(), start, end, spanFlags);
                superscript = false;
            }
            if (subscript) {
                builder.setSpan(new SubScriptSizeSpan(), start, end, spanFlags);
                subscript = false;
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            // At most one image span is added per segment, chosen in the order bitmap, drawable,
            // uri, resource. Only the chosen kind's flag is cleared, so a lower-priority image set
            // on the same segment stays pending for the next flush.
            if (hasBitmap || hasDrawable || hasUri || hasResId) {
                if (hasBitmap) {
                    // An ImageSpan draws the image in place of the segment's characters, so the
                    // segment text acts as a placeholder whose length decides how much text is
                    // replaced.
                    builder.setSpan(new ImageSpan(MyApplication.appContext, bitmap), start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(MyApplication.appContext, uri), start, end, spanFlags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(MyApplication.appContext, resId), start, end, spanFlags);
                    resId = 0;
                    hasResId = false;
                }
            }

            // The caller's ClickableSpan instance is attached as is; clicks only register when the
            // TextView uses a movement method such as LinkMovementMethod.
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            if (hasBlur) {
                // A new BlurMaskFilter is built per segment from the radius and style stored by
                // blurMask.
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                hasBlur = false;
            }

            // spanFlags applies to one segment only and returns to SPAN_EXCLUSIVE_EXCLUSIVE after
            // every flush.
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        public SpanBuilder strikethrough() {
            strikethrough = true;
            return this;
        }

        public SpanBuilder relativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }

        public SpanBuilder blurMask(float radius, BlurMaskFilter.Blur blurStyle) {
            this.blurRadius = radius;
            this.blurStyle = blurStyle;
            hasBlur = true;
            return this;
        }

        /**
         * Overrides the Spanned flags for the current segment's spans, except quote and bullet.
         */
        public SpanBuilder spanFlags(int flags) {
            this.spanFlags = flags;
            return this;
        }

        public SpanBuilder leadingMargin(int first, int rest) {
            this.marginFirst = first;
            this.marginRest = rest;
            hasMargin = true;
            return this;
        }

        public SpanBuilder imageBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        public SpanBuilder imageDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        public SpanBuilder imageUri(@NonNull Uri uri) {
            this.uri = uri;
            hasUri = true;
            return this;
        }

        /**
         * Passing null clears a pending alignment for this segment.
         */
        public SpanBuilder alignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpanBuilder clickSpan(@NonNull ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Flushes the previous segment with its styles before replacing text, so styles set before
         * this call belong to the old text and styles set after belong to the new one.
         */
        public SpanBuilder append(@NonNull CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * null leaves the segment without a TypefaceSpan; the string is a font family name handed
         * to TypefaceSpan.
         */
        public SpanBuilder typeface(@Nullable String typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * Flushes the last segment even when tv is null, so the builder still grows; the internal
         * builder itself is what setText receives.
         */
        public void into(TextView tv) {
            applySpans();
            if (tv != null) {
                tv.setText(builder);
            }
        }

        public SpanBuilder underline() {
            this.underline = true;
            return this;
        }

        public SpanBuilder scaleX(float proportion) {
            this.scaleX = proportion;
            return this;
        }

        public SpanBuilder foregroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        /**
         * Unlike the color setters, bullet color has no sentinel; hasBullet alone decides whether
         * a BulletSpan is added.
         */
        public SpanBuilder bullet(int gapWidth, int color) {
            this.bulletGapWidth = gapWidth;
            this.bulletColor = color;
            this.hasBullet = true;
            return this;
        }

        public SpanBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }

        public SpanBuilder superscript() {
            this.superscript = true;
            return this;
        }

        public SpanBuilder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public SpanBuilder subscript() {
            subscript = true;
            return this;
        }

        public SpanBuilder quoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        public SpanBuilder bold() {
            bold = true;
            return this;
        }

        /**
         * resId is resolved against MyApplication.appContext when the span is made, and is set
         * back to 0 after use.
         */
        public SpanBuilder imageResource(@DrawableRes int resId) {
            this.resId = resId;
            hasResId = true;
            return this;
        }

        public SpanBuilder italic() {
            this.italic = true;
            return this;
        }

        public SpanBuilder boldItalic() {
            this.boldItalic = true;
            return this;
        }

        /**
         * Returns the live internal builder after flushing the last segment; calling build or into
         * again appends the last text a second time, because the flush does not clear text.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }
    }
}
