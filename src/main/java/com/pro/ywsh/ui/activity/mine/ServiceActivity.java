/*
 * Contact screen with two actions: the copy control copies the WeChat text shown in tvWeChat, and
 * tapping the phone number passes its text to callPhone. Both values are read from the views' text
 * at tap time, so the layout's text decides what is copied or dialed.
 */
package com.pro.ywsh.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.StringUtils;

/**
 * 联系客服
 */
public class ServiceActivity extends BaseAppActivity {


    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tvWeChat)
    TextView tvWeChat;

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("联系客服");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @OnClick({R.id.tvCopy, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCopy:
                // Copies whatever text the view shows at that moment.
                StringUtils.copy(tvWeChat.getText().toString(), this);
                break;
            case R.id.tv_phone:
                callPhone(tv_phone.getText().toString());
                break;
        }
    }
    @Override
    protected void initData() {

    }


}
