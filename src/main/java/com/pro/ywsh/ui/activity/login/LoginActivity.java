/*
 * Phone-plus-verification-code login screen. The user requests a code, which starts a 60-second
 * countdown on tvCode, then submits. Validated input goes to LoginUtils, which reports back
 * through loginSuccess. QQ and WeChat logins start through ShareHelper and finish through the
 * event-bus handlers at the bottom. Both agreement lines are built as clickable spans, and the
 * submit button's background follows whether both fields have text.
 */
package com.pro.ywsh.ui.activity.login;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.LoginSuccessEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherFailEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.widget.CountDownTextView;
import com.pro.ywsh.widget.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 登录
 */
public class LoginActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener, LoginUtils.OnLoginListener {
    /**
     * 手机号
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * 验证码
     */
    @BindView(R.id.etCode)
    EditText etCode;
    /**
     * 验证码
     */
    @BindView(R.id.tvCode)
    CountDownTextView tvCode;
    /**
     * 勾选
     */
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    /**
     * 用户协议等
     */
    @BindView(R.id.tvWeb)
    TextView tvWeb;
    /**
     * 隐私
     */
    @BindView(R.id.tvWeb1)
    TextView tvWeb1;
    /**
     * 完成
     */
    @BindView(R.id.btnComplete)
    Button btnComplete;

    /**
     * Snapshot of the two fields. onClick refreshes it on every click before dispatching, so login
     * and sendCode always see the current text.
     */
    private String phone, code;
    private LoginUtils loginUtils;
    private ShareHelper helper;

    @Override
    public void onRightClick(View view) {
        // The title bar's right action opens registration.
        super.onRightClick(view);
        startActivity(RegisterActivity.class);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.login));

        // The countdown label uses white text both while counting and when idle. Only its
        // background changes, in onStartTime and onFinish.
        tvCode.setOnCountDownListener(this).setCountDownText("", "秒")
                .setCountDownColor(gColor(R.color.white)).setNormalColor(gColor(R.color.white));

        // LoginUtils reports a successful login back to this activity through loginSuccess.
        loginUtils = new LoginUtils(this);
        loginUtils.setOnLoginListener(this);

        helper = new ShareHelper(this);
    }

    @Override
    protected void initData() {
        // Opens the agreement page in the in-app web screen when the span is tapped.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtils.startWebUrlActivity(getBindingActivity(), "用户协议", "http://mall.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base styling is applied first and only the color is then overridden, so the
                // link keeps its default decoration but uses a fixed color.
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
        // A ClickableSpan receives taps only when the TextView has a LinkMovementMethod, so
        // without these calls the spans would render but not respond.
        tvWeb.setMovementMethod(LinkMovementMethod.getInstance());
        tvWeb1.setMovementMethod(LinkMovementMethod.getInstance());

        // Removes all four compound drawables from the check label, leaving it as plain text.
        tvCheck.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        // Watches both fields and reports through textChange whether they have content. The
        // listener only swaps the submit button's background between the two drawables.
        WorksSizeCheckUtils checkUtils = new WorksSizeCheckUtils();
        checkUtils.setButton(btnComplete);
        checkUtils.setEditTexts(etPhone, etCode);
        checkUtils.setChangeListener(new WorksSizeCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Guards against the callback arriving when the button reference is no longer
                // bound.
                if (btnComplete != null) {
                    if (isHasContent)
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                    else
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                }
            }
        });
    }

    @OnClick({R.id.btnComplete, R.id.tvCode, R.id.tvWeb, R.id.tvLoginByPwd, R.id.imgQQ, R.id.imgWechat})
    public void onClick(View view) {
        // Both fields are read for every click, including the ones that ignore them, so the fields
        // must already be bound when any listed view is clicked.
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.tvWeb:
                RouterUtils.startWebUrlActivity(this,"用户协议", "http://mall.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement");
                break;
            case R.id.tvLoginByPwd:
                startActivity(LoginByPwdActivity.class);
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
            default:
                break;
        }
    }

    private void login() {
        // The phone number is checked before the code, so an invalid number is reported even when
        // the code is also empty.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }
        // The third argument is passed through to LoginUtils unchanged.
        loginUtils.loginByCode(phone, code, 8);
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // Only closes this screen. Navigation after a code login is left to whatever LoginUtils
        // and the event handlers do.
        finish();
    }

    private void sendCode() {
        // The number is validated before any request, so an invalid number never starts the
        // countdown.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }
        HttpSend.getIns().sendCode(phone, 8, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {
                // The countdown starts only when the server reports success, but the server's
                // message is shown in both cases.
                if (baseBean.isStatus()) {
                    tvCode.startCountDown(60);
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onCompleted() {
            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng SDK. Its QQ and WeChat authorization callbacks depend on
        // receiving the activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStartTime() {
        tvCode.setBackgroundResource(R.drawable.shape_code_normal_bg);
    }

    @Override
    public void onTick(long time) {

    }

    @Override
    public void onFinish() {
        // The countdown has ended, so the normal background and the "get code" label are restored
        // for a new request.
        tvCode.setBackgroundResource(R.drawable.shape_code_bg);
        tvCode.setText(getString(R.string.login_get_code));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherEvent(LoginThirdOtherEvent event) {
        // Only type 0 goes to the bind-phone screen, carrying the platform data from the event.
        // Any other type is ignored here.
        if (event.type == 0) {
            //跳转至绑定手机号界面
            RouterUtils.startBindPhoneActivity(this, event.data, event.platform);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherFailEvent(LoginThirdOtherFailEvent event) {
        showMessage("登陆失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        // A login finished elsewhere also lands here: this opens home with argument 0 and closes
        // the login screen.
        goToHome(0);
        finish();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
