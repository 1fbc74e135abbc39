/*
 * Builds styled text piece by piece: getBuilder starts with a first piece, append adds the next,
 * and setClickSpan applies to the piece added last; create returns the whole text with its spans.
 */
package com.pro.ywsh.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

public class RxTextUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            if (text == null) return;
            int start = builder.length();
            builder.append(text);
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            clickSpan = null;
        }
    }
}
