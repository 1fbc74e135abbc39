/*
 * Connects SetPwdActivity to its layout: the constructor finds the two password inputs, the two
 * eye icons and the register button inside a root view and stores them in the activity's fields.
 * Taps on the register button and on the rlPwdSee and rlRePwdSee containers all go to the
 * activity's single onClick, which tells them apart by view id. unbind must be called once, later,
 * to drop those references and detach the listeners; a second call throws.
 */
package com.pro.ywsh.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;

/**
 * The target and the three clickable views are kept so that unbind can detach exactly the
 * listeners this constructor attached.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;
    private View btnRegisterView;
    private View pwdSeeView;
    private View rePwdSeeView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity setPwdActivity) {
        // The search starts from the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(setPwdActivity, setPwdActivity.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity setPwdActivity, View view) {
        this.target = setPwdActivity;
        // Each required lookup throws straight away if the id is missing or the view has another
        // type, with the field name in the message, instead of leaving a null field.
        setPwdActivity.etPwd = Utils.findRequiredViewAsType(view, R.id.etPwd, "field 'etPwd'", EditText.class);
        setPwdActivity.etRePwd = Utils.findRequiredViewAsType(view, R.id.etRePwd, "field 'etRePwd'", EditText.class);
        setPwdActivity.ivRePwdSee = Utils.findRequiredViewAsType(view, R.id.ivRePwdSee, "field 'ivRePwdSee'", ImageView.class);
        setPwdActivity.ivPwdSee = Utils.findRequiredViewAsType(view, R.id.ivPwdSee, "field 'ivPwdSee'", ImageView.class);
        // btnRegister is both a field and a click source, so it is found as a plain View first,
        // then cast for the field, while the listener goes on the uncast view.
        View view1 = Utils.findRequiredView(view, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
        setPwdActivity.btnRegister = Utils.castView(view1, R.id.btnRegister, "field 'btnRegister'", Button.class);
        this.btnRegisterView = view1;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // fully handled, so a quick double tap on register normally reaches onClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setPwdActivity.onClick(v);
            }
        });
        // The eye icons take no clicks themselves; their surrounding rlPwdSee and rlRePwdSee
        // layouts receive the taps and have no field in the activity.
        View view2 = Utils.findRequiredView(view, R.id.rlPwdSee, "method 'onClick'");
        this.pwdSeeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setPwdActivity.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.rlRePwdSee, "method 'onClick'");
        this.rePwdSeeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setPwdActivity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity setPwdActivity = this.target;
        // target also works as the "still bound" flag: null means unbind has already run.
        if (setPwdActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        setPwdActivity.etPwd = null;
        setPwdActivity.etRePwd = null;
        setPwdActivity.ivRePwdSee = null;
        setPwdActivity.ivPwdSee = null;
        setPwdActivity.btnRegister = null;
        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // anonymous classes that capture the activity.
        this.btnRegisterView.setOnClickListener(null);
        this.btnRegisterView = null;
        this.pwdSeeView.setOnClickListener(null);
        this.pwdSeeView = null;
        this.rePwdSeeView.setOnClickListener(null);
        this.rePwdSeeView = null;
    }
}
