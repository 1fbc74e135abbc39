/*
 * A RelativeLayout with a state-dependent rounded fill and an optional rounded outline. The
 * constructor takes its initial values from attributes. Changes to the fill go through
 * DrawableUtil.getPressedSelector, which produces a fresh background from the current content,
 * pressed and disabled colors and the radius. The outline is not part of the background: onDraw
 * paints it over the fill from strokeColor and strokeWidth, and its setters simply request a
 * redraw.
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
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pro.shop.R;

public class BorderRelativeLayout extends RelativeLayout {

    private int contentColor;//未选中颜色
    private int pressedColor;//选中颜色
    /**
     * Used as the disabled-state fill when the selector is built.
     */
    private int enableColor;//禁用显示颜色
    private int strokeWidth;//描边大小
    private int strokeColor;//描边颜色
    private int cornerRadius;//圆角大小

    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    public BorderRelativeLayout(Context context) {
        this(context, null);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indexes refer to positions in the BorderTextView styleable and must match its
        // declaration order. Defaults apply when an attribute is absent: pressed copies content,
        // disabled is #999999, and stroke and radius are 0.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        contentColor = attr.getColor(0, Color.TRANSPARENT);
        pressedColor = attr.getColor(1, contentColor);
        enableColor = attr.getColor(3, Color.parseColor("#999999"));
        strokeWidth = attr.getDimensionPixelSize(6, 0);
        strokeColor = attr.getColor(5, Color.TRANSPARENT);
        cornerRadius = attr.getDimensionPixelSize(2, 0);
        attr.recycle();

        initView();
        // Without this, the RelativeLayout would skip onDraw and no outline would appear.
        setWillNotDraw(false);
    }

    public void initView() {
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔填充样式
        mPaint.setAntiAlias(true);  //去除锯齿
        mPaint.setStrokeWidth(strokeWidth);//大小
        setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
    }


    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Setting the color on each pass lets setStrokeColor get by with invalidate() alone.
        mPaint.setColor(strokeColor);
        if (strokeWidth > 0) {
            // Insetting by half the stroke width stops the outer half of the centred stroke from
            // being clipped. For example, width 6 on an 80x80 view gives the rect 3,3,77,77.
            // Widths of 0 or below skip drawing.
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
            // If getColor throws for a bad resource id, the exception is printed and the field and
            // background are left as they were.
            this.contentColor = ContextCompat.getColor(getContext(), contentColorId);
            setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(int cornerRadius) {
        try {
            // This is a pixel value; it feeds both the rebuilt selector and the outline's corner
            // radius.
            this.cornerRadius = cornerRadius;
            setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按下颜色
     */
    public void setPressedColorResource(int pressedColorId) {
        try {
            this.pressedColor = ContextCompat.getColor(getContext(), pressedColorId);
            setBackground(DrawableUtil.getPressedSelector(enableColor, contentColor, pressedColor, cornerRadius));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int strokeColorId) {
        try {
            // This resolves a color resource id, so a plain color value passed here would be read
            // as an id.
            this.strokeColor = ContextCompat.getColor(getContext(), strokeColorId);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置描边宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        try {
            this.strokeWidth = strokeWidth;
            // onDraw never sets the stroke width, so the Paint must be changed here as well as the
            // field.
            mPaint.setStrokeWidth(strokeWidth);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
