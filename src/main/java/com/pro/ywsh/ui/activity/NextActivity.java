/*
 * Shows a titled page whose content area is switched to its empty state as soon as the view is set
 * up.
 */
package com.pro.ywsh.ui.activity;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;

public class NextActivity extends BaseAppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_next;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_test_b_title;
    }

    @Override
    protected void initView() {
        //设置标题
        setTitle("标题");
        showEmpty();
    }

    @Override
    protected void initData() {

    }
}
