/*
 * Connects LoginByPwdActivity's annotated fields and its onClick method to views under a root
 * view, and later reverses that. The constructor fills each field, gives every clickable view a
 * DebouncingOnClickListener that calls target.onClick, and stores those views in its own fields.
 * unbind is the counterpart and may run only once: it nulls the activity's fields, detaches every
 * listener, and drops its own references.
 */
package com.pro.ywsh.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as meaning the bindings are
     * already cleared.
     */
    private LoginByPwdActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; rlPwdSee, imgQQ, imgWechat
     * and tvForgetPwd have no activity field, so this is their only reference here.
     */
    private View viewTvLoginByPhone;
    private View viewTvWeb;
    private View viewBtnComplete;
    private View viewRlPwdSee;
    private View viewImgQQ;
    private View viewImgWechat;
    private View viewTvForgetPwd;

    @UiThread
    public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
        // Using the window's decor view as the root means every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        // A view that both fills a field and receives clicks is fetched once with
        // findRequiredView, which fails with this description if the id is absent. The same view
        // is then assigned, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tvLoginByPhone, "field 'tvLoginByPhone' and method 'onClick'");
        target.tvLoginByPhone = Utils.castView(view, R.id.tvLoginByPhone, "field 'tvLoginByPhone'", TextView.class);
        viewTvLoginByPhone = view;
        // Every listener forwards to the single onClick, which switches on the view id; the
        // debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvWeb, "field 'tvWeb' and method 'onClick'");
        target.tvWeb = Utils.castView(view, R.id.tvWeb, "field 'tvWeb'", TextView.class);
        viewTvWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWeb1 = Utils.findRequiredViewAsType(source, R.id.tvWeb1, "field 'tvWeb1'", TextView.class);
        target.ivPwdSee = Utils.findRequiredViewAsType(source, R.id.ivPwdSee, "field 'ivPwdSee'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views bound only for clicks keep no field on the activity; the description names the
        // method alone for the error message.
        view = Utils.findRequiredView(source, R.id.rlPwdSee, "method 'onClick'");
        viewRlPwdSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
        viewImgQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgWechat, "method 'onClick'");
        viewImgWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
        viewTvForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByPwdActivity target = this.target;
        // A second unbind call throws here instead of failing later on the already nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPwd = null;
        target.tvLoginByPhone = null;
        target.tvCheck = null;
        target.tvWeb = null;
        target.tvWeb1 = null;
        target.ivPwdSee = null;
        target.btnComplete = null;

        // Removing the listeners releases the anonymous classes that capture target, so the view
        // tree no longer refers to the activity.
        viewTvLoginByPhone.setOnClickListener(null);
        viewTvLoginByPhone = null;
        viewTvWeb.setOnClickListener(null);
        viewTvWeb = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
        viewRlPwdSee.setOnClickListener(null);
        viewRlPwdSee = null;
        viewImgQQ.setOnClickListener(null);
        viewImgQQ = null;
        viewImgWechat.setOnClickListener(null);
        viewImgWechat = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
    }
}
