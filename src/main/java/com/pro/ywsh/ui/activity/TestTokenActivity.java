/*
 * Signs a user in with a typed code, which is saved as the user token and then checked with a
 * user-info request. If the response status is true, the login flag is set, the returned profile
 * is saved and the main screen opens. A false status or an error puts the previous token back.
 */
package com.pro.ywsh.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.MeBean;

public class TestTokenActivity extends BaseAppActivity {


    @BindView(R.id.etCode)
    EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_token;
    }

    @Override
    protected int getTitleId() {
        return R.id.layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();

        setTitle("序列码");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btnComplete)
    public void onClick() {
        String code = etCode.getText().toString();
        // Keeps the previous token so it can be restored if the code is rejected.
        String token = UserManager.getUserToken(this);
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入序列码");
            return;
        }
        // The entered code replaces the stored token before the request is sent.
        UserManager.setUserToken(this, code);
        HttpSend.getIns().userInfo(1, new RxMySubscriber<MeBean>(true) {

            @Override
            public void _onNext(MeBean o) {
                // The login flag is set before saveUser, so a null result still leaves it true
                // with no profile saved.
                if (o.isStatus()) {
                    UserManager.setIsLogin(getBindingActivity(), true);
                    saveUser(o);
                    startActivity(MainActivity.class);
                } else {
                    UserManager.setUserToken(getBindingActivity(), token);
                }
                // Set for every response that reaches _onNext, whatever its status.
                UserManager.setIsTokenLogin(getBindingActivity(), true);
            }

            @Override
            public void _onError(String message) {
                // On error the old token is restored and neither login flag is changed.
                UserManager.setUserToken(getBindingActivity(), token);
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    private void saveUser(MeBean meBean) {
        MeBean.ResultBean bean = meBean.result;
        // A null result saves nothing.
        if (bean != null) {
            UserManager.saveUser(getBindingActivity(),
                    bean.user_id,
                    bean.token,
                    StringUtils.getImgPath(bean.head_pic),
                    bean.nickname,
                    bean.password,
                    bean.paypwd,
                    bean.mobile,
                    bean.sex,
                    bean.key);
        }
    }
}
