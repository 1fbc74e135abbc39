/*
 * Collects a card number and password, checks that both are non-empty, and submits them through
 * HttpSend.cardBind. On a successful status it posts CardBindSuccessEvent on the default EventBus
 * and closes the screen. The isBinding flag is set when a request starts and cleared in the
 * completion callback, so a second tap during a request does not send a duplicate.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.CardBindSuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.widget.XEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定卡包
 */
public class CardBindActivity extends BaseAppActivity {
    @BindView(R.id.et_phone_num)
    XEditText etPhoneNum;
    @BindView(R.id.et_card_num)
    XEditText etCardNum;
    @BindView(R.id.et_card_pwd)
    XEditText etCardPwd;

    /**
     * True from the start of bindCard until _onCompleted; while it is true, further bind taps only
     * log.
     */
    private boolean isBinding;

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("绑定卡包");
        // Moves the cursor to the end of any text already in the card field.
        etCardNum.setSelection(etCardNum.getText().length());
    }

    @OnClick(R.id.tv_bind)
    public void onViewClicked(View view) {
        // Both values are trimmed, so input made only of spaces counts as empty and shows a prompt
        // instead of reaching the server.
        String cardNum = etCardNum.getText().toString().trim();
        String cardPwd = etCardPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_bind:
                if (TextUtils.isEmpty(cardNum)) {
                    showMessage("请输入卡号");
                } else if (TextUtils.isEmpty(cardPwd)) {
                    showMessage("请输入卡密码");
                } else if (isBinding){
                    LogUtils.e("不要重复绑定");
                }else {
                    bindCard(cardNum, cardPwd);
                }
                break;
        }
    }

    private void bindCard(String cardNum, String cardPwd) {
        isBinding=true;
        HttpSend.getIns().cardBind(cardNum, cardPwd, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean data) {
                // The server message is shown on both outcomes. On success the event is posted
                // before finish, so subscribers learn of the new card before this screen closes.
                if (data.isStatus()) {
                    EventBus.getDefault().post(new CardBindSuccessEvent());
                    finish();
                }
                showMessage(data.getMsg());
            }

            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onCompleted() {
                // Clearing the flag here lets the user bind again after a response with a failed
                // status.
                isBinding=false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initData() {

    }
}
