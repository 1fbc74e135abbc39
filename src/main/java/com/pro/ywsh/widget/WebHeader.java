/*
 * A pull-to-refresh header that shows a grey line naming the page's host. It builds its text view
 * in code and sits behind the content, so the message is uncovered as the content is pulled down.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 网页下拉时露出的头部: "网页由 xxx 提供"
 */
public class WebHeader extends SimpleComponent implements RefreshHeader {

    private final TextView textView;

    public WebHeader(Context context) {
        super(context, null, 0);
        // FixedBehind keeps the header still behind the content instead of scrolling with it.
        mSpinnerStyle = SpinnerStyle.FixedBehind;
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        // addRule shows these are RelativeLayout params; the text spans the full width and is
        // centred in the header.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
    }

    /**
     * @param host 提供网页的域名
     */
    public void setText(String host) {
        // The host is inserted into the fixed message; a null host is formatted as "null".
        textView.setText(String.format("网页由 %s 提供", host));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0, so no delay is requested before the header closes after a refresh.
        return 0;
    }
}
