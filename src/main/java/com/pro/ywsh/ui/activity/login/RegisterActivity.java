/*
 * Registration form with phone, password and code fields, a countdown view for requesting a code,
 * an agreement check drawn as a left compound drawable, and a password visibility toggle. initView
 * sets up the title bar and the countdown view, with this activity as its listener, and loads both
 * check icons that onClick swaps later. initData makes the register button's background follow
 * ButtonStateBinder's verdict on all three fields. The countdown callbacks restyle tvCode when
 * counting starts and restore its background and text when it ends.
 */
package com.pro.ywsh.ui.activity.login;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ButtonStateBinder;
import com.pro.ywsh.widget.CountDownTextView;

public class RegisterActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener {

  @BindView(R.id.llWeb) LinearLayout llWeb;
  @BindView(R.id.etPhone) EditText etPhone;
  @BindView(R.id.etPwd) EditText etPwd;
  @BindView(R.id.etCode) EditText etCode;
  @BindView(R.id.tvCode) CountDownTextView tvCode;
  @BindView(R.id.tvCheck) TextView tvCheck;
  @BindView(R.id.tvWeb) TextView tvWeb;
  @BindView(R.id.ivPwdSee) ImageView ivPwdSee;
  @BindView(R.id.btnRegister) Button btnRegister;
  private boolean pwdVisible;
  /**
   * agreeChecked starts false. The two icons are loaded once in initView, so each toggle only
   * swaps drawables and does not reload them.
   */
  private boolean agreeChecked;
  private Drawable checkedIcon;
  private Drawable uncheckedIcon;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected int getTitleBarId() {
    return R.id.tb_layout_title;
  }

  @Override
  protected void initView() {
    setTitleAndRight(getString(R.string.register_quick), getString(R.string.login));

    llWeb.setGravity(Gravity.LEFT);

    // The countdown shows the number with an empty prefix and a seconds suffix, and both colors
    // are white, so only the backgrounds set in the callbacks tell the states apart.
    tvCode.setOnCountDownListener(this).setCountDownText("", "秒")
        .setCountDownColor(gColor(R.color.white)).setNormalColor(gColor(R.color.white));

    checkedIcon = getResources().getDrawable(R.mipmap.icon_login_check);
    uncheckedIcon = getResources().getDrawable(R.mipmap.icon_login_uncheck);
  }

  @Override
  protected void initData() {
    ButtonStateBinder buttonStateBinder = new ButtonStateBinder();
    buttonStateBinder.setButton(btnRegister);
    buttonStateBinder.addEditTexts(etPhone, etPwd, etCode);
    buttonStateBinder.setStateListener(new ButtonStateBinder.ButtonStateListener() {
      @Override
      public void onStateChanged(boolean isValid) {
        if (null != btnRegister) {
          btnRegister.setBackgroundResource(isValid ? R.drawable.shape_btn_red_change_bg : R.drawable.shape_btn_red_normal_bg);
        }
      }
    });
  }

  @OnClick(value = {R.id.tvCheck, R.id.btnRegister, R.id.rlPwdSee, R.id.tvCode, R.id.tvWeb})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvCode:
        // Each tap restarts the countdown with 60, which pairs with the seconds suffix set in
        // initView.
        tvCode.startCountDown(60L);
        break;
      case R.id.rlPwdSee:
        if (pwdVisible) {
          ivPwdSee.setImageResource(R.mipmap.img_pwd_normal);
          etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          ivPwdSee.setImageResource(R.mipmap.img_pwd);
          etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        pwdVisible = !pwdVisible;
        break;
      case R.id.tvCheck:
        // The icon is chosen from the old value before the flip: while agreeChecked is false,
        // checkedIcon is drawn and the flag becomes true.
        tvCheck.setCompoundDrawablesWithIntrinsicBounds(agreeChecked ? uncheckedIcon : checkedIcon, null, null, null);
        agreeChecked = !agreeChecked;
        break;
    }
  }

  @Override
  public void onStartTime() {
    // Changes tvCode's background as soon as counting starts.
    tvCode.setBackgroundResource(R.drawable.shape_code_normal_bg);
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
    // After the countdown, the background and the login_get_code text are restored in place of the
    // last count.
    tvCode.setBackgroundResource(R.drawable.shape_code_bg);
    tvCode.setText(getString(R.string.login_get_code));
  }
}
