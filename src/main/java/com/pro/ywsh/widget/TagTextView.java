/*
 * Shows content text prefixed by a tag drawn as a filled rounded label. setSingleTagAndContent
 * builds a SpannableStringBuilder whose tag characters carry a TagSpan holding the tag colours and
 * size. The size and text-colour setters rebuild that text if a tag is showing, so they may be
 * called before or after it. TagSpan reserves width in getSize and paints the label and its text
 * in draw.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pro.ywsh.R;

/**
 * 带标签的文本: 文字前面显示一个圆角背景的标签(如 "自营")
 */
public class TagTextView extends AppCompatTextView {

    private float tagTextSize;
    /**
     * Opaque white by default.
     */
    private int tagTextColor = 0xFFFFFFFF;
    private String tag;
    private String content;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default tag size is the view's own text size, already in pixels.
        tagTextSize = getTextSize();
    }

    /**
     * @param size 标签文字大小(sp)
     */
    public void setTagTextSize(int size) {
        // Converts sp to pixels with the display metrics; for example, 12sp at a scaled density of
        // 3 gives 36px.
        tagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        refreshTag();
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
        refreshTag();
    }

    /**
     * 标签为空时只显示内容
     */
    public void setSingleTagAndContent(String tag, String content) {
        this.tag = tag;
        this.content = content;
        // A null or empty tag shows the content alone as plain text, so later style setters have
        // no tag to rebuild.
        if (TextUtils.isEmpty(tag)) {
            setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(tag);
        // The background colour is read from R.color.redFE0D on each build. The style values are
        // fixed into the span at this moment, which is why style changes need a rebuild.
        builder.setSpan(new TagSpan(ContextCompat.getColor(getContext(), R.color.redFE0D), tagTextColor, tagTextSize),
                0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null content leaves just the tag.
        builder.append(content == null ? "" : content);
        setText(builder);
    }

    /**
     * Style setters may come after the text: the shown tag is rebuilt with the new style
     */
    private void refreshTag() {
        // Rebuilds only when a tag is set and the current text still holds a TagSpan, so text set
        // since through plain setText is left alone.
        if (!TextUtils.isEmpty(tag) && getText() instanceof Spanned
                && ((Spanned) getText()).getSpans(0, getText().length(), TagSpan.class).length > 0) {
            setSingleTagAndContent(tag, content);
        }
    }

    private static class TagSpan extends ReplacementSpan {
        private final int backgroundColor;
        private final int textColor;
        private final float textSize;
        private final float padding;
        private final float margin;

        TagSpan(int backgroundColor, int textColor, float textSize) {
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.textSize = textSize;
            // Both are one third of the tag size. At 36px that gives 12px of inner padding on each
            // side and 12px of space after the label.
            this.padding = textSize / 3;
            this.margin = textSize / 3;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // A copy, so changing its text size does not alter the paint the layout uses for the
            // rest of the line.
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            // Label width plus both paddings plus the trailing space; with a 60px tag text and
            // 12px padding that is 60 + 24 + 12 = 96px. The font metrics are left untouched, so
            // the line height follows the surrounding text.
            return (int) (tagPaint.measureText(text, start, end) + padding * 2 + margin);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setAntiAlias(true);
            tagPaint.setTextSize(textSize);
            Paint.FontMetrics metrics = tagPaint.getFontMetrics();
            float textWidth = tagPaint.measureText(text, start, end);
            // the tag is centred on the line's text
            float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
            // y is the baseline and ascent is negative, so adding half of ascent plus descent
            // gives the vertical middle of the surrounding text. The half height is half the tag
            // text height plus half a padding, so the label is the text height plus one padding
            // tall.
            float halfHeight = (metrics.descent - metrics.ascent) / 2 + padding / 2;
            RectF rect = new RectF(x, centerY - halfHeight, x + textWidth + padding * 2, centerY + halfHeight);
            tagPaint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, padding, padding, tagPaint);
            tagPaint.setColor(textColor);
            // Moving the baseline by minus half of the tag's ascent plus descent centres the tag
            // text on centerY. The text starts one padding in from the label's left edge.
            canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2, tagPaint);
        }
    }
}
