package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends AppCompatTextView {
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0
                && getHeight() > 0
                && mEnabled) {
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public String autoSplitText(final TextView tv) {
        return autoSplitText(tv, "");
    }

    /**
     * Wraps the text of the given TextView by hand so that each line fits its width.
     *
     * @param space indent placed at the start of every wrapped line
     * @return the splitted text
     */
    public String autoSplitText(final TextView tv, String space) {
        final String originText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        String spaceAppend = "";
        float spaceWidth = 0;
        if (!TextUtils.isEmpty(space)) {
            float spaceNWidth = tvPaint.measureText(space);
            if (spaceNWidth < tvWidth) {
                // loop to create a string 'spaceAppend' of blanks which
                // has same width as 'space'.
                while (tvPaint.measureText(spaceAppend) < spaceNWidth) {
                    spaceAppend += " ";
                }
                spaceWidth = tvPaint.measureText(spaceAppend);
            }
        }

        String text = originText;
        text = text.replaceAll("\r", "");
        final String[] lines = text.split("\n");
        StringBuilder resultBuilder = new StringBuilder();

        float textLineWidth;
        float textWidth;

        for (String line : lines) {
            textLineWidth = 0;

            // check out if 'line' width is small than 'tvWidth' and
            // append it in 'resultBuilder'
            if (tvPaint.measureText(line) <= tvWidth) {
                resultBuilder.append(line);
            } else {
                for (int i = 0; i != line.length(); ++i) {

                    char letter = line.charAt(i);
                    // if 'space' is not empty and it's the start of new line
                    // append space after '\n'
                    if (textLineWidth < 0.1f && 0 != i && !TextUtils.isEmpty(space))
                    {
                        resultBuilder.append(spaceAppend);
                        textLineWidth += spaceWidth;
                    }

                    // update the width by adding new char's width
                    textWidth = tvPaint.measureText(String.valueOf(letter));
                    textLineWidth += textWidth;
                    // append the char if it fits or starts the line, otherwise break the line and retry it
                    if (textLineWidth <= tvWidth || textLineWidth - textWidth < spaceWidth + 0.1f) {
                        resultBuilder.append(letter);
                    } else {
                        resultBuilder.append("\n");
                        i--;
                        textLineWidth = 0;
                    }
                }
            }
            resultBuilder.append("\n");
        }

        // no need for the last "\n"
        if (!originText.endsWith("\n")) {
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        }

        return resultBuilder.toString();
    }
}
