/*
 * Form for setting the payment password, confirmed by an SMS code sent to the stored phone number.
 * initView configures the CountDownTextView code button and initData fills the phone field and
 * hooks WorksSizeCheckUtils so the complete button's background follows the three inputs. Every
 * click first copies all four inputs into fields, so sendCode and changePayPwd work on the latest
 * text. A successful send starts a 60-second countdown whose start and finish callbacks swap the
 * code button's look; a successful change stores the new state in UserManager and closes the
 * screen.
 */
package com.pro.ywsh.ui.activity.mine;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.WorksSizeCheckUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.widget.CountDownTextView;

public class SetPayPwdActivity extends BaseAppActivity implements CountDownTextView.OnCountDownListener {


    @BindView(R.id.etPhone)
    TextView etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etRePwd)
    EditText etRePwd;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.tvCode)
    CountDownTextView tvCode;
    @BindView(R.id.ivPwdSee)
    ImageView ivPwdSee;
    @BindView(R.id.ivRePwdSee)
    ImageView ivRePwdSee;
    /**
     * Snapshot of the inputs taken at the top of each onClick; sendCode and changePayPwd read only
     * these copies.
     */
    private String phone;
    private String rePwd;
    private String pwd;
    private String code;
    /**
     * Visibility toggle for etPwd, false meaning masked; isClick does the same for etRePwd.
     */
    private boolean isSee = false;
    private boolean isClick = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        setTitle("设置支付密码");
        // Registers this activity for the countdown callbacks below and sets the counting text and
        // colours, with white for both the counting and normal states.
        tvCode.setOnCountDownListener(this)
                .setCountDownText("" , "秒")
                .setCountDownColor(gColor(R.color.white))
                .setNormalColor(gColor(R.color.white));
    }

    @Override
    protected void initData() {
        phone = UserManager.getMobile(this);
        etPhone.setText(phone);

        // The helper watches etCode, etPwd and etRePwd and reports through textChange; the
        // listener only swaps the button background, so changePayPwd still does its own checks,
        // and the null check covers a callback after the view fields were cleared.
        WorksSizeCheckUtils utils = new WorksSizeCheckUtils();
        utils.setButton(btnComplete);
        utils.setEditTexts(etCode, etPwd, etRePwd);
        utils.setChangeListener(new WorksSizeCheckUtils.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isChange) {
                if (btnComplete != null) {
                    if (isChange) {
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_change_bg);
                    } else {
                        btnComplete.setBackgroundResource(R.drawable.shape_btn_red_normal_bg);
                    }
                }
            }
        });

    }

    @OnClick({R.id.tvCode, R.id.btnComplete , R.id.rlPwdSee , R.id.rlRePwdSee})
    public void onClick(View view) {
        // Read before the switch, so even the eye-toggle clicks refresh the snapshot.
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        pwd = etPwd.getText().toString();
        rePwd = etRePwd.getText().toString();
        switch (view.getId()) {
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.btnComplete:
                changePayPwd();
                break;
            case R.id.rlPwdSee:
                // When the text is visible, it goes back to masked with the normal icon; otherwise
                // the mask is removed and the open icon shown, then the flag flips.
                if (isSee){
                    ivPwdSee.setImageResource(R.mipmap.img_pwd_normal);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    ivPwdSee.setImageResource(R.mipmap.img_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isSee = !isSee;
                break;
            case R.id.rlRePwdSee:
                if (isClick){
                    ivRePwdSee.setImageResource(R.mipmap.img_pwd_normal);
                    etRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    ivRePwdSee.setImageResource(R.mipmap.img_pwd);
                    etRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isClick = !isClick;
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a message: phone format, code
     * present, password present, exactly six characters, repeat matching. For example "12345"
     * fails on length, and "123456" with a repeat of "123465" fails on the match.
     */
    private void changePayPwd() {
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

        if (pwd.length() != 6) {
            showMessage("密码必须为6位数字");
            return;
        }

        if (!pwd.equals(rePwd)) {
            showMessage("两次密码不一致");
            return;
        }

        // The server's message is shown whatever the status; only on success is the local flag set
        // to 1, which SetActivity reads as set, and the screen closed.
        HttpSend.getIns().changePayPwd(pwd, code, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {
                if (baseBean.isStatus()) {
                    UserManager.setPayPwd(getBindingActivity(), 1);
                    finish();
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onError(String s) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    private void sendCode() {
        // phone comes from the etPhone text, which initData filled from UserManager.
        if (!StringUtils.isMobile(phone)) {
            showMessage("手机号格式错误");
            return;
        }
        HttpSend.getIns().sendCode(phone, 9, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {
                // The countdown starts only when the server reports success; a rejected request
                // leaves the button as it was and just shows the message.
                if (baseBean.isStatus()) {
                    tvCode.startCountDown(60L);
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onError(String s) {
            }

            @Override
            public void _onCompleted() {
            }
        });

    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onStartTime() {
        // While counting, the button gets the normal background; onFinish restores the active
        // background and the original prompt text.
        tvCode.setBackgroundResource(R.drawable.shape_code_normal_bg);
    }

    @Override
    public void onFinish() {
        tvCode.setBackgroundResource(R.drawable.shape_code_bg);
        tvCode.setText(getString(R.string.login_get_code));
    }

}
