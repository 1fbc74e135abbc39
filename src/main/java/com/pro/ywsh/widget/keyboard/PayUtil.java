/*
 * Builds and shows a bottom popup for entering a pay password: a title, the amount, a row of six
 * boxes and a NumKeyView. showPayPpw returns the six dot views but does not wire the keypad. The
 * caller gets the keypad through showNumPpw, sets its listener and toggles the dots itself. Each
 * showPayPpw call builds a fresh popup and keypad and replaces both fields; payDismiss closes the
 * current popup if it is showing.
 */
package com.pro.ywsh.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 支付密码弹框: 上面 6 位密码格, 下面数字键盘, 从底部弹出
 */
public class PayUtil {

    /**
     * Also the number of boxes and the length of the returned array.
     */
    private static final int PWD_LENGTH = 6;

    private final Activity activity;
    private PopupWindow popupWindow;
    private NumKeyView numKeyView;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * 显示密码输入框
     *
     * @param price 支付金额
     * @return 6 个密码位(初始隐藏), 依次对应输入的每一位
     */
    public View[] showPayPpw(String price) {
        // Closes an earlier popup first so two are not stacked before the field is overwritten.
        payDismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(14), 0, dp(8));
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView amount = new TextView(activity);
        // A price of 9.90 shows as ¥9.90; an empty price shows the currency sign alone.
        amount.setText(String.format("¥%s", price));
        amount.setTextColor(Color.BLACK);
        amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        amount.setGravity(Gravity.CENTER);
        content.addView(amount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout boxes = new LinearLayout(activity);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // At least 1 px thick so the border stays visible where 0.5 dp rounds down to 0.
        border.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#CCCCCC"));
        boxes.setBackground(border);
        View[] digits = new View[PWD_LENGTH];
        for (int i = 0; i < PWD_LENGTH; i++) {
            FrameLayout box = new FrameLayout(activity);
            GradientDrawable boxBorder = new GradientDrawable();
            boxBorder.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#CCCCCC"));
            box.setBackground(boxBorder);
            View digit = new View(activity);
            // Dots start hidden; element i stands for the (i+1)th typed digit.
            digit.setVisibility(View.GONE);
            box.addView(digit, new FrameLayout.LayoutParams(dp(12), dp(12), Gravity.CENTER));
            digits[i] = digit;
            // Width 0 with weight 1 shares the row equally among the six boxes.
            boxes.addView(box, new LinearLayout.LayoutParams(0, dp(46), 1f));
        }
        LinearLayout.LayoutParams boxesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxesParams.setMargins(dp(20), dp(16), dp(20), dp(20));
        content.addView(boxes, boxesParams);

        numKeyView = new NumKeyView(activity);
        content.addView(numKeyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The popup is focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return digits;
    }

    /**
     * @return 密码框里的数字键盘
     */
    public NumKeyView showNumPpw() {
        // With no keypad yet, a popup is built and shown with an empty price so there is one to
        // return; otherwise the existing keypad is returned and nothing new is shown.
        if (numKeyView == null) {
            showPayPpw("");
        }
        return numKeyView;
    }

    public void payDismiss() {
        // Does nothing when no popup exists or when it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
