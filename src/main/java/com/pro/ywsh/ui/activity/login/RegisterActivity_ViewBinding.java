/*
 * Connects RegisterActivity's annotated fields and its onClick method to views under a root view,
 * and undoes this in unbind. The constructor fills each field, gives the five clickable views a
 * DebouncingOnClickListener that calls target.onClick, and keeps those views in fields so their
 * listeners can be detached later. unbind may run only once: it clears the activity's fields, then
 * the listeners and its own references.
 */
package com.pro.ywsh.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.CountDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null as its "already cleared"
     * marker.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove listeners; rlPwdSee has no activity field, so this is its
     * only stored reference.
     */
    private View viewTvCode;
    private View viewTvCheck;
    private View viewTvWeb;
    private View viewBtnRegister;
    private View viewRlPwdSee;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // tvCode, tvCheck, tvWeb and btnRegister are each fetched once with findRequiredView,
        // which fails with the given description when the id is missing. Each is then assigned,
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", CountDownTextView.class);
        viewTvCode = view;
        // All five listeners forward to the activity's single onClick; the debouncing base drops
        // rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onClick'");
        target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
        viewTvCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeb, "field 'tvWeb' and method 'onClick'");
        target.tvWeb = Utils.castView(view, R.id.tvWeb, "field 'tvWeb'", TextView.class);
        viewTvWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPwdSee = Utils.findRequiredViewAsType(source, R.id.ivPwdSee, "field 'ivPwdSee'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
        viewBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlPwdSee is bound only for clicks, so its description names only the method.
        view = Utils.findRequiredView(source, R.id.rlPwdSee, "method 'onClick'");
        viewRlPwdSee = view;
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
        RegisterActivity target = this.target;
        // A second call throws rather than calling setOnClickListener on the nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWeb = null;
        target.etPhone = null;
        target.etPwd = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvCheck = null;
        target.tvWeb = null;
        target.ivPwdSee = null;
        target.btnRegister = null;

        // Detaching each listener releases the anonymous class that captures target, before the
        // stored view is dropped.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvCheck.setOnClickListener(null);
        viewTvCheck = null;
        viewTvWeb.setOnClickListener(null);
        viewTvWeb = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewRlPwdSee.setOnClickListener(null);
        viewRlPwdSee = null;
    }
}
