/*
 * Shows which QQ and WeChat accounts are linked to the user and lets them link or unlink each one.
 * getBindData fetches the link list, stores the response in bean and fills the labels and the
 * tu_id fields. A tap on a platform row either opens an unlink confirmation popup, when a tu_id is
 * known, or starts that platform's login through ShareHelper. A successful login arrives as a
 * LoginThirdOtherEvent and is sent to the server by bindThirdOther. Any successful unlink or link
 * reloads the list.
 */
package com.pro.ywsh.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.LoginThirdOtherEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherFailEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.ThirdOtherBean;
import com.pro.ywsh.widget.ShareHelper;
import com.pro.ywsh.widget.WPopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdOtherActivity extends BaseAppActivity {

    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvWX)
    TextView tvWX;

    private WPopupWindow wPopupWindow;
    /**
     * Holds the linked QQ account's tu_id. Null or empty means no link, and onClick uses that to
     * choose between unlinking and logging in.
     */
    private String isQQBind;
    private String isWXBind;
    /**
     * Stays null until the first list response arrives. onClick ignores taps while it is null.
     */
    private ThirdOtherBean bean;
    private ShareHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_other;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();

        setTitle(getString(R.string.bind_third_other));

        helper = new ShareHelper(this, 0, true);
    }

    @Override
    protected void initData() {
        getBindData();
    }

    private void getBindData() {
        HttpSend.getIns().thirdList(new RxMySubscriber<ThirdOtherBean>(true) {
            @Override
            public void _onNext(ThirdOtherBean o) {
                bean = o;
                if (o.isStatus()) {
                    // The fields are reset before they are refilled, so a platform that was
                    // unlinked since the last load shows as empty. Its stale tu_id is also
                    // dropped.
                    cleanBind();
                    if (!Utils.isEmpty(bean.result)) {
                        List<ThirdOtherBean.ResultBean> result = bean.result;
                        for (int i = 0; i < result.size(); i++) {
                            // Entries are matched by their oauth value, and values other than "qq"
                            // or "wx" are ignored. If two entries share a value, the later one
                            // overwrites the label and the tu_id.
                            if ("qq".equals(result.get(i).oauth)) {
                                tvQQ.setText(result.get(i).nickname);
                                isQQBind = result.get(i).tu_id;
                            } else if ("wx".equals(result.get(i).oauth)) {
                                tvWX.setText(result.get(i).nickname);
                                isWXBind = result.get(i).tu_id;
                            }
                        }
                    }
                } else {
                    // When the status is false, the previous labels and tu_ids are left as they
                    // were.
                    showMessage(o.getMsg());
                }
            }

            @Override
            public void _onError(String e) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    private void cleanBind() {
        tvQQ.setText("");
        isQQBind = "";
        tvWX.setText("");
        isWXBind = "";
    }

    @OnClick({R.id.ll_qq, R.id.ll_wechat})
    public void onClick(View view) {
        // Taps before the first successful response are ignored, so an empty tu_id is never
        // mistaken for an unlinked account.
        if (bean == null)
            return;
        switch (view.getId()) {
            case R.id.ll_qq:
                if (!TextUtils.isEmpty(isQQBind)) {
                    showRemovePop(isQQBind);
                } else {
                    helper.UMLogin(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_wechat:
                if (!TextUtils.isEmpty(isWXBind)) {
                    showRemovePop(isWXBind);
                } else {
                    helper.UMLogin(SHARE_MEDIA.WEIXIN);
                }
                break;
        }
    }

    /**
     * Each call inflates a new popup and stores it in wPopupWindow. The cancel button and
     * removeThird's completion callback dismiss whichever popup the field holds at that moment.
     */
    private void showRemovePop(String tu_id) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cancel_pay, null);
        wPopupWindow = new WPopupWindow(view);
        wPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_true = (TextView) view.findViewById(R.id.tv_true);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_cancel.setText("取消");
        tv_true.setText("确定");
        tv_content.setText("解绑后将不能快速登录有味生活");
        tv_title.setText("您是否要解绑关联？");
        tv_content.setTextColor(gColor(R.color.redFC72));

        tv_true.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int lastClickViewId, int viewId, int clickCount) {
                // The confirm button does not close the popup itself. removeThird dismisses it in
                // _onCompleted once the request finishes.
                removeThird(tu_id);
            }
        });

        tv_cancel.setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int lastClickViewId, int viewId, int clickCount) {
                wPopupWindow.dismiss();
            }
        });
    }

    private void removeThird(String tu_id) {
        HttpSend.getIns().removeThird(tu_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean o) {
                if (o.isStatus()) {
                    // After a successful unlink, the list is reloaded so the cleared platform's
                    // label and tu_id are reset. The server message is shown whatever the status.
                    getBindData();
                }
                showMessage(o.getMsg());
            }

            @Override
            public void _onError(String e) {
            }

            @Override
            public void _onCompleted() {
                // Checking isShowing lets completion run safely after the user has already
                // cancelled.
                if (wPopupWindow != null && wPopupWindow.isShowing()) {
                    wPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the link request from the login data map: uid, name, gender and iconurl, plus the
     * platform name. The two fields in between are sent as empty strings.
     */
    private void bindThirdOther(LoginThirdOtherEvent event) {
        HttpSend.getIns().bindAccount(event.data.get("uid"), event.platform.getName(),
                event.data.get("name"), event.data.get("gender"),
                "", "", event.data.get("iconurl"), new RxMySubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean o) {
                        if (o.isStatus()) {
                            getBindData();
                        }
                        showMessage(o.getMsg());
                    }

                    @Override
                    public void _onError(String e) {
                    }

                    @Override
                    public void _onCompleted() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is passed on to UMShareAPI so a platform login started by
        // helper.UMLogin can deliver its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherEvent(LoginThirdOtherEvent event) {
        bindThirdOther(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginThirdOtherFailEvent(LoginThirdOtherFailEvent event) {
        showMessage("绑定失败");
    }

}
