/*
 * A fragment with its own layout that keeps the "intent_type" string passed to newInstance; it
 * loads no data.
 */
package com.pro.ywsh.ui.fragment;

import android.os.Bundle;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;

public class AssessFragment extends BaseFragment {

    private String intentType;

    /**
     * Use this factory instead of the constructor, because initView reads intent_type from this
     * bundle and would throw if no arguments were set.
     */
    public static AssessFragment newInstance(String type) {
        AssessFragment assessFragment = new AssessFragment();
        Bundle bundle = new Bundle();

        bundle.putString("intent_type", type);
        assessFragment.setArguments(bundle);

        return assessFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Read in initView, so the value is set only once the view has been set up.
        intentType = getArguments().getString("intent_type");
    }

    @Override
    protected void initData() {

    }
}
