/*
 * Menu screen for a chat message. The layout is chosen from the type of the "message" parcelable,
 * and the buttons finish with a result code that tells the caller to copy or delete.
 */
package com.pro.ywsh.chat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.Message;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;

/**
 * 菜单页
 */
public class ContextMenuActivity extends BaseAppActivity {

    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // Text, image, location and voice messages each get their own menu layout, and any other
        // type returns 0. The "message" extra must be present because its type is read directly.
        Message message = getIntent().getParcelableExtra("message");
        int type = message.getType().ordinal();
        if (type == Message.Type.TXT.ordinal()) {
            return R.layout.em_context_menu_for_text;
        } else if (type == Message.Type.IMAGE.ordinal()) {
            return R.layout.em_context_menu_for_image;
        } else if (type == Message.Type.LOCATION.ordinal()) {

            return R.layout.em_context_menu_for_location;
        } else if (type == Message.Type.VOICE.ordinal()) {

            return R.layout.em_context_menu_for_voice;
        }
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {


    }

    public void copy(View view) {
        setResult(RESULT_CODE_COPY);
        finish();
    }

    public void delete(View view) {
        setResult(RESULT_CODE_DELETE);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
