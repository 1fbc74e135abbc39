/*
 * Lets a user who signed in through a third-party platform attach a phone number by requesting an
 * SMS code and then sending the platform profile, phone and code to the server. The profile map
 * and platform arrive as intent extras, which initData reads. onClick copies both inputs into
 * fields before dispatching, so sendCode and bindAccount always see the current text. After a
 * successful bind, the third-party login is run again through ShareHelper, and a LoginSuccessEvent
 * takes the user home and closes this screen. The CountDownTextView callbacks switch the code
 * button's look while the countdown runs.
 */
package com.pro.ywsh.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.WorksSizeCheckUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.LoginSuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.widget.CountDownTextView;
import com.pro.ywsh.widget.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    CountDownTextView tvCode;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    /**
     * Snapshots of the two inputs, refreshed on every click before the request methods read them.
     */
    private String phone, code;
    /**
     * Third-party profile from the intent; bindAccount reads the keys uid, name, gender and
     * iconurl. Null when the extra is absent, which bindAccount reports and then closes the
     * screen.
     */
    private Map<String, String> data;
    /**
     * Source platform; its name goes to the bind request and the same value is reused for the
     * follow-up third-party login.
     */
    private SHARE_MEDIA platform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(RegisterActivity.class);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.login));

        // Counting text is an empty prefix, the seconds, and a seconds suffix; white is used both
        // while counting and after.
        tvCode.setOnCountDownListener(this)
                .setCountDownText("", "秒")
                .setCountDownColor(gColor(R.color.white))
                .setNormalColor(gColor(R.color.white));
    }

    @Override
    protected void initData() {
        data = (Map<String, String>) getIntent().getSerializableExtra("intent_data");
        platform = (SHARE_MEDIA) getIntent().getSerializableExtra("intent_type");

        // 输入框内容变化监听
        WorksSizeCheckUtils checkUtils = new WorksSizeCheckUtils();
        // The listener swaps the complete button's background by the check flag reported for the
        // phone and code fields. The null check covers callbacks that arrive after unbind has
        // cleared the field.
        checkUtils.setButton(btnComplete);
        checkUtils.setEditTexts(etPhone, etCode);
        checkUtils.setChangeListener(new WorksSizeCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean check) {
                if (btnComplete == null)
                    return;

                if (check) {
                    btnComplete.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                }
            }
        });
    }

    /**
     * Both views share this handler; the view id picks the action after the inputs are captured.
     */
    @OnClick({R.id.btnComplete, R.id.tvCode})
    public void onClick(View view) {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();

        switch (view.getId()) {
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.btnComplete:
                bindAccount();
                break;
        }
    }

    // 绑定第三方账号
    private void bindAccount() {
        // Checks run in order (phone format, code present, profile present), and each failure
        // shows one message and stops, so no request is sent with a bad phone or empty code.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        if (data == null) {
            showMessage("第三方错误");
            finish();
            return;
        }

        // On a true status, the same profile map is used for a fresh third-party login; otherwise
        // the server message is shown. BindPhoneActivity.this.data is needed because the callback
        // parameter named data hides the profile field.
        HttpSend.getIns().bindAccount(data.get("uid"), platform.getName(), data.get("name"),
                data.get("gender"),
                phone, code, data.get("iconurl"), new RxMySubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean data) {
                        if (data.isStatus()) {
                            new ShareHelper(getBindingActivity()).thirdLogin(platform, BindPhoneActivity.this.data);
                        } else {
                            showMessage(data.getMsg());
                        }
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

        // Only a phone that passes the format check is sent; a 60-second countdown starts only
        // when the server reports success, but its message is shown in either case.
        HttpSend.getIns().sendCode(phone, 6, new RxMySubscriber<BaseBean>(true) {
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

    @Override
    public void onStartTime() {
        // Switches to the counting background while the countdown runs.
        tvCode.setBackgroundResource(R.drawable.shape_code_normal_bg);
    }

    @Override
    public void onFinish() {
        // Restores the idle background and text so the button reads as ready to request a new
        // code.
        tvCode.setBackgroundResource(R.drawable.shape_code_bg);
        tvCode.setText(getString(R.string.login_get_code));
    }

    /**
     * Runs on the main thread when a LoginSuccessEvent is posted to a registered subscriber,
     * moving to the home page and closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        goToHome(0);
        finish();
    }

}
