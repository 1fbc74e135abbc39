/*
 * Fills a shape along the bottom edge with a diagonal two-colour gradient, rebuilding the path on
 * every onDraw from the current size and three settings. direction 0 draws a dome rising from the
 * bottom corners; any other value fills the corners below a downward-curving arc.
 */
package com.ms.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述:用渐变色填充的弧形
 */
public class ArcShapeView extends View {
    private Paint paint;
    private int arcHeight = 0;
    private int startColor = 0xFFFFFFFF;
    private int endColor = 0xFFFFFFFF;
    private Path path;

    private int direction = 0;//0:up;1:down;

    public ArcShapeView(Context context) {
        this(context, null);
    }

    public ArcShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient runs from the top-left to the bottom-right corner, and CLAMP extends the
        // end colours past those points.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        //将渐变对象添加到paint
        paint.setShader(linearGradient);
        // 每次绘制前清空上一次的路径
        path.reset();
        if (direction == 0) {
            path.moveTo(0, getHeight());
            // A quadratic curve only reaches halfway toward its control point, so placing the
            // control at twice arcHeight raises the apex by exactly arcHeight: with height 100 and
            // arcHeight 20 the control y is 60 and the apex y is 80. The FILL style closes the
            // path along the bottom edge.
            path.quadTo(getWidth() / 2, getHeight() - arcHeight * 2, getWidth(), getHeight());
        } else {
            path.moveTo(0, getHeight() - arcHeight);
            path.lineTo(0, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - arcHeight);
            // The curve returns to the start through a control point arcHeight below the view, so
            // its midpoint lands exactly on the bottom edge and only the two corners stay filled.
            path.quadTo(getWidth() / 2, getHeight() + arcHeight, 0, getHeight() - arcHeight);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
    }

    public void setBackground(int color1, int color2) {
        this.startColor = color1;
        this.endColor = color2;
    }

    /**
     * Any value other than 0 selects the second branch in onDraw; the value is read at the next
     * draw.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }
}
