/*
 * Resets the login password by phone: the user requests an SMS code, enters a new password twice,
 * and the server applies the change. A stored mobile number, when present, fills the phone field
 * and locks it. onClick copies all four inputs into fields before routing, and two eye toggles
 * switch each password field between masked and plain text. After a successful change the local
 * session is logged out and the login screen opens. In a debuggable build with no stored mobile,
 * one fixed value typed into the password field opens a test page.
 */
package com.pro.ywsh.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.WorksSizeCheckUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.TestTokenActivity;
import com.pro.ywsh.widget.CountDownTextView;

/**
 * 忘记密码或登录密码重置页
 */

public class ForgetActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    CountDownTextView tvCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etRePwd)
    EditText etRePwd;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ivRePwdSee)
    ImageView ivRePwdSee;
    @BindView(R.id.ivPwdSee)
    ImageView ivPwdSee;

    /**
     * Snapshots of the inputs, refreshed on every click before validation reads them.
     */
    private String phone, code, pwd, rePwd;
    /**
     * True while etPwd shows plain text; it starts false, so the first tap on rlPwdSee reveals the
     * text.
     */
    private boolean isSee;
    /**
     * Same role as isSee, for etRePwd and its eye icon.
     */
    private boolean isClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    /**
     * The title bar's right action opens registration.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(RegisterActivity.class);
    }

    /**
     * Entry point for callers that have only a Context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetActivity.class));
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.reGetSetPwd));

        tvCode.setOnCountDownListener(this)
                .setCountDownText("", "秒")
                .setCountDownColor(gColor(R.color.white))
                .setNormalColor(gColor(R.color.white));
    }

    @Override
    protected void initData() {
        // A non-empty stored mobile fixes the phone to the logged-in account; disabling the field
        // keeps the user from resetting another number.
        phone = UserManager.getMobile(this);
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setEnabled(false);
        }

        // 输入框内容变化监听
        WorksSizeCheckUtils checkUtils = new WorksSizeCheckUtils();
        checkUtils.setButton(btnNext);
        // All four fields feed the check, and its flag only changes btnNext's background.
        checkUtils.setEditTexts(etPhone, etCode, etPwd, etRePwd);
        checkUtils.setChangeListener(new WorksSizeCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean check) {
                if (btnNext == null)
                    return;

                if (check) {
                    btnNext.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                } else {
                    btnNext.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                }
            }
        });

        // 密码框监听
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Gated twice: by the debuggable flag and by the absence of a stored mobile. A
                // logged-in user, or a release build, never reaches the test page from here.
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        && TextUtils.isEmpty(UserManager.getMobile(getBindingActivity()))) {
                    // 进入调试页面
                    String account = s.toString();
                    if (!TextUtils.isEmpty(account)) {
                        if (account.equals("123451")) {
                            startActivity(TestTokenActivity.class);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnNext, R.id.tvCode, R.id.rlPwdSee, R.id.rlRePwdSee})
    public void onClick(View view) {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        pwd = etPwd.getText().toString();
        rePwd = etRePwd.getText().toString();

        switch (view.getId()) {
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.btnNext:
                changeLoginPwd();
                break;
            case R.id.rlPwdSee:
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it. The icon and the flag change together, so
                // the next tap reverses the state.
                if (isSee) {
                    ivPwdSee.setImageResource(R.mipmap.img_pwd_normal);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPwdSee.setImageResource(R.mipmap.img_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isSee = !isSee;
                break;

            case R.id.rlRePwdSee:
                if (isClick) {
                    ivRePwdSee.setImageResource(R.mipmap.img_pwd_normal);
                    etRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivRePwdSee.setImageResource(R.mipmap.img_pwd);
                    etRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isClick = !isClick;
                break;
        }
    }


    // 修改登录密码
    private void changeLoginPwd() {
        // Checks run in order and each stops at the first failure with its own message. For
        // example, an empty password gives "请输入密码" before the format check, and a valid password
        // followed by a different repeat fails only at the match step.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showMessage("请输入密码");
            return;
        }

        if (!StringUtils.isPwd(pwd)) {
            showMessage("密码格式错误");
            return;
        }

        // pwd cannot be null here because it comes from getText().toString(), so equals is called
        // on a real string.
        if (!pwd.equals(rePwd)) {
            showMessage("两次密码不一致");
            return;
        }

        HttpSend.getIns().changeLoginPwd(phone, pwd, code, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean data) {
                // On success the session is logged out before the login screen opens, so the user
                // must sign in with the new password; the server message is shown either way.
                if (data.isStatus()) {
                    // 先退出后进入登录页
                    new LoginUtils(getBindingActivity()).loginOut();
                    startActivity(LoginActivity.class);
                    finish();
                }

                showMessage(data.getMsg());
            }

            @Override
            public void _onError(String m) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    // 发送验证码
    private void sendCode() {
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }

        // Same flow as the bind screen, but with a different second argument; the countdown starts
        // only on a success status.
        HttpSend.getIns().sendCode(phone, 2, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean data) {

                if (data.isStatus())
                    tvCode.startCountDown(60);

                showMessage(data.getMsg());
            }

            @Override
            public void _onError(String m) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    @Override
    public void onTick(long alreadyCount) {
    }

    /**
     * Switches to the counting background while the countdown runs.
     */
    @Override
    public void onStartTime() {
        tvCode.setBackgroundResource(R.drawable.shape_code_normal_bg);
    }

    /**
     * Restores the idle background and text once the countdown ends.
     */
    @Override
    public void onFinish() {
        tvCode.setBackgroundResource(R.drawable.shape_code_bg);
        tvCode.setText(getString(R.string.login_get_code));
    }

}
