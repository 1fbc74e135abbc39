/*
 * A TextView with a state-dependent rounded fill and an optional rounded outline, like
 * BorderRelativeLayout: the fill is a selector from DrawableUtil.getPressedSelector built from the
 * content, pressed and disabled colors and the radius; onDraw paints the outline over it.
 */
package com.pro.ywsh.widget.BorderView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pro.shop.R;

public class BorderTextView extends AppCompatTextView {

    private int contentColor;//未选中颜色
    private int pressedColor;//选中颜色
    private int enableColor;//禁用显示颜色
    private int strokeWidth;//描边大小
    private int strokeColor;//描边颜色
    private int cornerRadius;//圆角大小

    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same styleable indexes as BorderRelativeLayout.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // Indexes follow the R.styleable.BorderTextView order: 0 content, 1 pressed, 2 radius, 3
        // disabled, 5 stroke color, 6 stroke width; index 4 is not read. The pressed color
        // defaults to the content color, so without it pressing changes nothing.
        contentColor = attr.getColor(0, Color.TRANSPARENT);
        pressedColor = attr.getColor(1, contentColor);
        enableColor = attr.getColor(3, Color.parseColor("#999999"));
        strokeWidth = attr.getDimensionPixelSize(6, 0);
        strokeColor = attr.getColor(5, Color.TRANSPARENT);
        cornerRadius = attr.getDimensionPixelSize(2, 0);
        // recycle hands the TypedArray back, so every value must be read before this line.
        attr.recycle();

        mPaint.setStyle(Paint.Style.STROKE);//设置画笔填充样式
        mPaint.setAntiAlias(true);  //去除锯齿
        // A stroke is centred on its path, with half its width on each side, which is why onDraw
        // insets the rect by half the width.
        mPaint.setStrokeWidth(strokeWidth);//大小
        // The selector becomes the background, replacing any background given in XML.
        setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Drawing after super puts the outline on top of the text.
        super.onDraw(canvas);
        mPaint.setColor(strokeColor);
        // A width of 0 draws no outline. Example: strokeWidth 4 on a 100×40 view gives a rect from
        // 2,2 to 98,38, keeping the whole line inside the view.
        if (strokeWidth > 0) {
            mRectF.left = mRectF.top = 0.5f * strokeWidth;
            mRectF.right = getMeasuredWidth() - 0.5f * strokeWidth;
            mRectF.bottom = getMeasuredHeight() - 0.5f * strokeWidth;
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
        }
    }

    /**
     * 设置内容颜色
     */
    public void setContentColorResource(int contentColorId) {
        try {
            // The colors are baked into the selector when it is built, so the whole selector is
            // rebuilt. An unknown id throws, the exception is caught and logged, and the old color
            // stays.
            this.contentColor = ContextCompat.getColor(getContext(), contentColorId);
            setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
