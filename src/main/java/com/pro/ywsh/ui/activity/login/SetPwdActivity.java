/*
 * Password-setting form with a password field and a repeat field, each with its own visibility
 * toggle. initData ties the button's background to ButtonStateBinder's check on both fields, and
 * onClick dispatches the taps on the two eye controls.
 */
package com.pro.ywsh.ui.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ButtonStateBinder;

public class SetPwdActivity extends BaseAppActivity {

  @BindView(R.id.etPwd) EditText etPwd;
  @BindView(R.id.etRePwd) EditText etRePwd;
  @BindView(R.id.ivPwdSee) ImageView ivPwdSee;
  @BindView(R.id.ivRePwdSee) ImageView ivRePwdSee;
  @BindView(R.id.btnRegister) Button btnRegister;
  /**
   * The two flags are independent, so each field can be shown or masked separately; both start
   * false.
   */
  private boolean pwdVisible;
  private boolean rePwdVisible;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_pwd;
  }

  @Override
  protected int getTitleBarId() {
    return R.id.tb_layout_title;
  }

  @Override
  protected void initView() {
    setTitle(getString(R.string.reGetPwd));
  }

  @Override
  protected void initData() {
    ButtonStateBinder buttonStateBinder = new ButtonStateBinder();
    buttonStateBinder.setButton(btnRegister);
    buttonStateBinder.addEditTexts(etPwd, etRePwd);
    // The null check covers btnRegister having been cleared by unbind while the binder can still
    // report changes.
    buttonStateBinder.setStateListener(new ButtonStateBinder.ButtonStateListener() {
      @Override
      public void onStateChanged(boolean isValid) {
        if (null != btnRegister) {
          btnRegister.setBackgroundResource(isValid ? R.drawable.shape_btn_red_change_bg : R.drawable.shape_btn_red_normal_bg);
        }
      }
    });
  }

  @OnClick(value = {
      R.id.rlPwdSee, R.id.rlRePwdSee, R.id.btnRegister
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlPwdSee:
        // The branch is chosen from the old flag, then the flag flips: a first tap shows etPwd as
        // plain text with the img_pwd icon.
        if (pwdVisible) {
          ivPwdSee.setImageResource(R.mipmap.img_pwd_normal);
          etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          ivPwdSee.setImageResource(R.mipmap.img_pwd);
          etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        pwdVisible = !pwdVisible;
        break;
      case R.id.rlRePwdSee:
        // Same toggle for the repeat field, using its own flag and icon so it does not affect
        // etPwd.
        if (rePwdVisible) {
          ivRePwdSee.setImageResource(R.mipmap.img_pwd_normal);
          etRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        } else {
          ivRePwdSee.setImageResource(R.mipmap.img_pwd);
          etRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        rePwdVisible = !rePwdVisible;
        break;
      case R.id.btnRegister:
        break;
    }
  }
}
