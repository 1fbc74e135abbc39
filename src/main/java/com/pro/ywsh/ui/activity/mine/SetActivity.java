/*
 * Settings screen whose rows and bottom button change with the saved login state. onResume reloads
 * the login flag and the pay-password flag from UserManager and then calls setData to repaint, so
 * the screen refreshes when it returns from the login, password or logout flows. onClick sends the
 * password and third-party rows to LoginActivity when logged out and to their own screens when
 * logged in; only the about row skips that check. The bottom button opens a confirmation popup
 * whose confirm action clears the session through LoginUtils and opens the login screen.
 */
package com.pro.ywsh.ui.activity.mine;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.ui.activity.login.ForgetActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.widget.WPopupWindow;

public class SetActivity extends BaseAppActivity {

    @BindView(R.id.tv_pay_pwd)
    TextView tv_pay_pwd;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    /**
     * Pay-password flag copied from UserManager; 0 shows the not-set label, and SetPayPwdActivity
     * stores 1 after a successful change.
     */
    private int payPwd;
    /**
     * Cached login state, refreshed in every onResume before setData runs and before any click can
     * read it.
     */
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("设置");
    }

    @Override
    protected void initData() {

    }

    /**
     * Logged out: clears both labels, hides the phone row and turns the bottom button into a
     * go-to-login action. Logged in: shows the not-set label only when payPwd is 0 (any other
     * value leaves it empty), fills the stored mobile number and labels the button for logout.
     */
    private void setData() {
        if (!isLogin) {
            tv_pay_pwd.setText("");
            tv_phone.setText("");
            llPhone.setVisibility(View.GONE);
            tv_logout.setText("前往登录");
        } else {
            tv_pay_pwd.setText(payPwd == 0 ? "未设置" : "");
            tv_phone.setText(UserManager.getMobile(this));
            llPhone.setVisibility(View.VISIBLE);
            tv_logout.setText("退出登录");
        }

    }

    @OnClick({R.id.ll_login_pwd, R.id.ll_pay_pwd, R.id.ll_third_other, R.id.ll_about, R.id.tv_logout})
    public void onClick(View view) {
        // Each guarded branch reads isLogin as of the last onResume, so it matches what setData
        // last drew.
        switch (view.getId()) {
            case R.id.ll_login_pwd:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(ForgetActivity.class);
                }
                break;
            case R.id.ll_pay_pwd:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SetPayPwdActivity.class);
                }
                break;
            case R.id.ll_third_other:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(ThirdOtherActivity.class);
                }
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.class);
                break;
            // setData relabels this button with the login state, so its click does the same: it
            // opens login when logged out and asks for confirmation otherwise.
            case R.id.tv_logout:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    showLogOutPop();
                }
                break;
        }
    }


    /**
     * A new popup is inflated from pop_cancel on every call and centred on screen; cancel only
     * dismisses it.
     */
    private void showLogOutPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_cancel, null);
        final WPopupWindow wPopupWindow = new WPopupWindow( popView );
        wPopupWindow.showAtLocation(popView, Gravity.CENTER,0,0);
        ((TextView)popView.findViewById(R.id.tv_content)).setText("是否退出登录？");

        popView.findViewById(R.id.tv_cancel).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View v, int clickCnt, int pressedTime, int latestClickTime) {
                wPopupWindow.dismiss();
            }
        });

        popView.findViewById(R.id.tv_true).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View v, int clickCnt, int pressedTime, int latestClickTime) {
                // Clears the session, opens the login screen, then dismisses; isLogin is not
                // changed here, the next onResume of this screen reloads it.
                LoginUtils loginUtils = new LoginUtils(getBindingActivity());
                loginUtils.loginOut();
                startActivity(LoginActivity.class);
                wPopupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in initData so that login, logout or a new pay password set in
        // another screen shows up each time this one returns to the front.
        isLogin = UserManager.getIsLogin(this);
        payPwd = UserManager.getPayPwd(this);
        setData();
    }

}
