/*
 * Phone-plus-password login screen, reached from the code-login screen and able to return to it.
 * Input is validated locally and handed to LoginUtils. Success posts a LoginSuccessEvent, whose
 * handler here opens home and finishes. Third-party logins run through ShareHelper, with the
 * results forwarded from onActivityResult to the Umeng SDK and delivered back as events. The
 * agreement spans and the content-driven button background match the code-login screen.
 */
package com.pro.ywsh.ui.activity.login;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.RxTextUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.WorksSizeCheckUtils;
import com.pro.ywsh.model.Event.LoginSuccessEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherFailEvent;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.widget.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 登陆
 */
public class LoginByPwdActivity extends BaseAppActivity implements LoginUtils.OnLoginListener {
    /**
     * 手机号
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * 密码
     */
    @BindView(R.id.etPwd)
    EditText etPwd;
    /**
     * 密码可视
     */
    @BindView(R.id.ivPwdSee)
    ImageView ivPwdSee;
    /**
     * 验证码登陆
     */
    @BindView(R.id.tvLoginByPhone)
    TextView tvLoginByPhone;
    /**
     * 完成按钮
     */
    @BindView(R.id.btnComplete)
    Button btnComplete;
    /**
     * 用户协议
     */
    @BindView(R.id.tvWeb)
    TextView tvWeb;
    /**
     * 隐私协议
     */
    @BindView(R.id.tvWeb1)
    TextView tvWeb1;
    /**
     * 勾选
     */
    @BindView(R.id.tvCheck)
    TextView tvCheck;

    /**
     * Whether the password is shown in plain text. It starts false (masked), and each tap on
     * rlPwdSee flips it.
     */
    private boolean isSee;
    private LoginUtils loginUtils;
    /**
     * Refreshed from the fields at the start of every click, before the switch decides what to do.
     */
    private String phone, pwd;
    private ShareHelper helper;

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(RegisterActivity.class);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.login));

        loginUtils = new LoginUtils(this);
        loginUtils.setOnLoginListener(this);

        // Unlike the code-login screen, this helper is created with an extra argument of 1.
        helper = new ShareHelper(this, 1);
    }

    @Override
    protected void initData() {
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtils.startWebUrlActivity(getBindingActivity(), "用户协议", "http://mall.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xfffe0d07);
            }
        };
        SpannableStringBuilder builder = RxTextUtils.getBuilder("登录即代表同意")
                .append("《用户协议》").setClickSpan(userAgreementSpan).create();

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtils.startWebUrlActivity(getBindingActivity(), "隐私协议", "http://mall.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xfffe0d07);
            }
        };
        SpannableStringBuilder builder1 = RxTextUtils.getBuilder("及")
                .append("《隐私协议》").setClickSpan(privacySpan).create();

        tvWeb.setText(builder);
        tvWeb1.setText(builder1);
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        tvWeb.setMovementMethod(LinkMovementMethod.getInstance());
        tvWeb1.setMovementMethod(LinkMovementMethod.getInstance());

        // Clears any compound drawables on the check label.
        tvCheck.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        WorksSizeCheckUtils checkUtils = new WorksSizeCheckUtils();
        checkUtils.setButton(btnComplete);
        // Here the content check watches the phone and password fields instead of phone and code.
        checkUtils.setEditTexts(etPhone, etPwd);
        checkUtils.setChangeListener(new WorksSizeCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                if (btnComplete != null) {
                    if (isHasContent)
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                    else
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                }
            }
        });
    }

    @OnClick({R.id.btnComplete, R.id.tvForgetPwd, R.id.tvWeb, R.id.tvLoginByPhone, R.id.imgQQ, R.id.imgWechat, R.id.rlPwdSee})
    public void onClick(View view) {
        phone = etPhone.getText().toString();
        pwd = etPwd.getText().toString();
        switch (view.getId()) {
            case R.id.tvForgetPwd:
                startActivity(ForgetActivity.class);
                break;
            case R.id.tvWeb:
                RouterUtils.startWebUrlActivity(this,"隐私协议", "http://mall.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement");
                break;
            case R.id.tvLoginByPhone:
                // Finishing returns to the screen underneath, normally the code-login screen that
                // opened this one.
                finish();
                break;
            case R.id.btnComplete:
                login();
                break;
            case R.id.imgQQ:
                helper.UMLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.imgWechat:
                helper.UMLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rlPwdSee:
                // Toggle trace: isSee starts false, so the first tap sets the open-eye icon and
                // plain text and then flips isSee to true. The second tap restores masking.
                if (isSee) {
                    ivPwdSee.setImageResource(R.mipmap.img_pwd_normal);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPwdSee.setImageResource(R.mipmap.img_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isSee = !isSee;
                break;
            default:
                break;
        }
    }

    private void login() {
        // Validation stops at the first failure: phone format first, then password format.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }
        if (!StringUtils.isPwd(pwd)) {
            showMessage("密码格式错误");
            return;
        }
        // The password is passed in the code slot with a third argument of 1.
        loginUtils.loginByCode(phone, pwd, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // Posts a success event before finishing. Any registered subscriber, including this
        // class's own LoginSuccessEvent handler, can react to it by opening home.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    /**
     * Unlike the code-login screen, this handler sends every third-party result to the bind-phone
     * screen without checking event.type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherEvent(LoginThirdOtherEvent event) {
        //跳转至绑定手机号界面
        RouterUtils.startBindPhoneActivity(this, event.data, event.platform);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherFailEvent(LoginThirdOtherFailEvent event) {
        showMessage("登陆失败");
    }

    /**
     * Opens home with argument 0 and closes this screen. It handles success posted from here and
     * from other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        goToHome(0);
        finish();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_pwd;
    }
}
