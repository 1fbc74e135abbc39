/*
 * Wraps an already-inflated title bar layout and exposes setters that fill its left, center and
 * right regions with text or icons and toggle their visibility and clickability. The constructor
 * looks up every child by a fixed set of ids, so the layout passed in must contain all of them.
 * Taps on the three regions go through one shared click listener, which forwards them to an
 * optional TitleBarListener only when the tapped region currently shows something. Setters that
 * change the right text also recompute whether the right region accepts taps, so a blank right
 * side stays inert.
 */
package com.pro.ywsh.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.shop.R;

public class TitleBar {

    /**
     * 根布局
     */
    private View rootView;

    /**
     * 整个左边点击区域
     */
    private View leftView;

    /**
     * 左边文字
     */
    private TextView leftText;

    /**
     * 左边图标
     */
    private ImageView leftImage;

    /**
     * 中间文字
     */
    private TextView centerText;

    /**
     * 中间图标
     */
    private ImageView centerImage;

    /**
     * Whole center tap region; it starts non-clickable and only reports taps after
     * setCenterClickable(true).
     */
    private View centerView;

    /**
     * 右边文字
     */
    private TextView rightText;

    /**
     * 右边图标
     */
    private ImageView rightImage;

    /**
     * 整个右边布局区域
     */
    private View rightView;

    /**
     * May be null (the single-argument constructor passes null), in which case every tap is
     * ignored.
     */
    private TitleBarListener listener;

    /**
     * Divider under the bar, toggled by setTitleLineVisible.
     */
    private View titleLine;

    public TitleBar(View view) {
        this(view, null);
    }

    /**
     * All ten ids must resolve in titleContentView; if a region container is missing, the
     * setOnClickListener calls below fail with a NullPointerException.
     */
    public TitleBar(View titleContentView, TitleBarListener titleBarClickListener) {
        this.rootView = titleContentView;

        leftText = findView(R.id.title_left_text);
        leftImage = findView(R.id.title_left_img);
        centerText = findView(R.id.title_center_text);
        centerImage = findView(R.id.title_center_img);
        rightText = findView(R.id.title_right_text);
        rightImage = findView(R.id.title_right_img);
        titleLine = findView(R.id.titleLine);
        leftView = findView(R.id.title_left);
        centerView = findView(R.id.title_center);
        rightView = findView(R.id.title_right);

        // Android's setOnClickListener also marks a view clickable, which is why the clickable
        // flags are adjusted only after these three calls.
        leftView.setOnClickListener(clickListener);
        centerView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);

        this.listener = titleBarClickListener;

        // Making the children non-clickable keeps them from consuming the touch, so it reaches the
        // enclosing region and its shared listener.
        leftImage.setClickable(false);
        centerText.setClickable(false);
        rightText.setClickable(false);
        rightImage.setClickable(false);

        // Has to come after centerView.setOnClickListener, which would otherwise leave the center
        // region clickable.
        centerView.setClickable(false);
    }

    /**
     * 根据viewId返回对应的view。
     */
    private <T> T findView(int resId) {
        // Unchecked cast inferred from the assignment target; a view of a different type surfaces
        // as a ClassCastException at the caller.
        return (T) rootView.findViewById(resId);
    }

    /**
     * 获取中部标题
     *
     * @return 中部标题
     */
    public String getCenterTitle() {
        return centerText.getText().toString();
    }

    /**
     * 设置中间字体颜色
     */
    public void setCenterTextColor(int textColor) {
        centerText.setTextColor(textColor);
    }

    public void setIconsAndCenterTitle(int leftImgRes, CharSequence title, int rightImgRes) {
        // Does not change left visibility or right-region clickability; both resource ids must be
        // valid drawables.
        leftImage.setImageResource(leftImgRes);
        centerText.setText(title);
        rightImage.setImageResource(rightImgRes);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 左侧显示图标，中间显示标题，右侧文字
     *
     * @param leftImgRes 左边图标，-1 时隐藏
     * @param title      中间标题
     * @param rightText  右边文字
     */
    public void setLeftIconCenterAndRightText(int leftImgRes, CharSequence title, CharSequence rightText) {
        leftImage.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        // For example, leftImgRes -1 leaves both left image and left text GONE, so the left side
        // shows nothing; any other value shows the icon.
        if (leftImgRes == -1) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setImageResource(leftImgRes);
        }
        centerText.setText(title);
        this.rightText.setText(rightText);
        // An empty or null rightText makes the right region non-clickable, so "" disables right
        // taps.
        rightView.setClickable(!TextUtils.isEmpty(rightText));
    }

    /**
     * 设置中间标题
     *
     * @param title 中间标题
     */
    public void setCenterTitle(CharSequence title) {
        centerText.setText(title);
    }

    /**
     * 设置中间标题和右边Image
     */
    public void setCenterTitleAndRightIcon(CharSequence title, int rightResId) {
        // INVISIBLE hides the left region but keeps its layout space, and it is also made
        // non-clickable.
        leftView.setVisibility(View.INVISIBLE);
        leftView.setClickable(false);
        centerText.setText(title);
        rightImage.setImageResource(rightResId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * 中间和右边文字
     */
    public void setCenterAndRightText(CharSequence centerTitle, CharSequence rightTitle) {
        // Always resets the left icon to the back arrow, whatever was shown before.
        leftImage.setImageResource(R.mipmap.app_back);
        centerText.setText(centerTitle);
        rightText.setText(rightTitle);
    }

    /**
     * 设置左边、中间和右边文字
     */
    public void setLeftCenterAndRightText(CharSequence leftTitle, CharSequence centerTitle, CharSequence rightTitle) {
        // Switches the left side from icon to text; the left click gate then depends on leftTitle
        // being non-empty.
        leftText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);
        leftText.setText(leftTitle);
        centerText.setText(centerTitle);
        rightText.setText(rightTitle);
    }

    /**
     * 标题线显示和隐藏
     */
    public void setTitleLineVisible(boolean visible) {
        titleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getCenterTextView() {
        return centerText;
    }

    public void setCenterImage(int centerImgRes) {
        centerImage.setImageResource(centerImgRes);
    }

    public void setLeftText(CharSequence leftTitle) {
        // Only shows the text; the left image keeps its current visibility.
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(leftTitle);
    }

    public void setCenterClickable(boolean clickable) {
        centerView.setClickable(clickable);
    }

    public void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    public void setLeftImage(int imgResId) {
        leftImage.setImageResource(imgResId);
    }

    public void setRightText(CharSequence title) {
        rightText.setText(title);
        // Same rule as setLeftIconCenterAndRightText: non-empty text enables right taps, empty
        // text disables them.
        rightView.setClickable(!TextUtils.isEmpty(title));
    }

    public void show() {
        this.rootView.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int textColor) {
        rightText.setTextColor(textColor);
    }

    public int getVisibility() {
        return rootView.getVisibility();
    }

    public void setRightImage(int rightImgRes) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(rightImgRes);
    }

    public int getMeasuredHeight() {
        return rootView.getMeasuredHeight();
    }

    public void setBackgroundAlpha(int alpha) {
        // Alpha is the Drawable range 0 (transparent) to 255 (opaque); mutate() gives this view
        // its own drawable state so other views sharing the background keep their alpha.
        Drawable drawable = getBackgroundDrawable();
        if (null != drawable) {
            drawable.mutate().setAlpha(alpha);
        }
    }

    public void hideLeft() {
        leftView.setClickable(false);
        leftImage.setVisibility(View.GONE);
    }

    public void setCenterTextTint(int textTint) {
        centerText.setTextColor(textTint);
    }

    public void showLeft() {
        leftView.setClickable(true);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setBackgroundResource(int bgResId) {
        rootView.setBackgroundResource(bgResId);
    }

    public Drawable getBackgroundDrawable() {
        // mutate() is applied on every call, so callers receive a drawable whose changes affect
        // only this bar, or null when the bar has no background.
        Drawable background = rootView.getBackground();
        return background == null ? null : background.mutate();
    }

    public void showLeftText() {
        leftView.setClickable(true);
        leftImage.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
    }

    public void setBackgroundColor(int bg_title_color) {
        rootView.setBackgroundColor(bg_title_color);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are dropped entirely when no listener was supplied.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.title_left:
                        // The left tap is forwarded only if the left side has non-empty text or an
                        // image drawable; hiding the image with hideLeft leaves its drawable set,
                        // so the gate still passes if the region were clickable.
                        if (!TextUtils.isEmpty(leftText.getText())
                                || leftImage.getDrawable() != null) {
                            listener.onLeftClick(v);
                        }

                        break;

                    case R.id.title_right:
                        // The right tap is forwarded unless the right text equals "无收藏" and no
                        // right image drawable is set; a right icon always lets the tap through.
                        if (!rightText.getText().equals("无收藏") || rightImage.getDrawable() != null)
                            listener.onRightClick(v);
                        break;

                    case R.id.title_center:
                        // No content check here; center taps arrive only while
                        // setCenterClickable(true) is in effect.
                        listener.onCenterClick(v);
                        break;
                }
            }
        }
    };

    public View getLeftImageView() {
        return leftImage;
    }

}
