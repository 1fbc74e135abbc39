/*
 * A LinearLayout with a rounded fill that changes with view state, plus an optional rounded
 * outline. The constructor reads colors, stroke and radius once from attributes. The fill is a
 * selector from DrawableUtil that is rebuilt whenever a fill setter changes a field. The outline
 * is painted in onDraw from strokeColor and strokeWidth, so its setters only need invalidate().
 * Every setter works on the shared fields, so each rebuilt selector uses the latest values of all
 * of them.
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
import android.widget.LinearLayout;

import com.pro.shop.R;

public class BorderLinearLayout extends LinearLayout {

    private int contentColor;//未选中颜色
    private int pressedColor;//选中颜色
    /**
     * Passed to the selector as the fill for the disabled state.
     */
    private int enableColor;//禁用显示颜色
    private int strokeWidth;//描边大小
    private int strokeColor;//描边颜色
    private int cornerRadius;//圆角大小

    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    public BorderLinearLayout(Context context) {
        this(context, null);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by raw index into the BorderTextView styleable, so these indexes must
        // follow that styleable's declaration order. Missing attributes fall back to transparent
        // content, pressed equal to content (so a press shows no change), #999999 for disabled,
        // and zero stroke and radius.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        contentColor = attr.getColor(0, Color.TRANSPARENT);
        pressedColor = attr.getColor(1, contentColor);
        enableColor = attr.getColor(3, Color.parseColor("#999999"));
        strokeWidth = attr.getDimensionPixelSize(6, 0);
        strokeColor = attr.getColor(5, Color.TRANSPARENT);
        cornerRadius = attr.getDimensionPixelSize(2, 0);
        attr.recycle();

        initView();
        // ViewGroups skip onDraw by default; without this call the outline would never be painted.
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

        // The color is applied on every draw, which is why setStrokeColor only has to invalidate.
        mPaint.setColor(strokeColor);
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. For example, width 4 on a 100x40 view gives the rect 2,2,98,38. A width of
            // zero or less draws no outline.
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
            // An unknown resource id makes getColor throw. The exception is caught and printed,
            // which leaves the old color and background in place.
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
            this.cornerRadius = cornerRadius;
            // The value is taken as pixels and used both for the new selector and for the outline
            // on the next draw.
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
            // The argument is a color resource id, not a color value; it is resolved before it is
            // stored.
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
            // The Paint has to be updated here because onDraw resets only the paint's color, not
            // its width.
            mPaint.setStrokeWidth(strokeWidth);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
