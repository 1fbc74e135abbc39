/*
 * Shows one group-buy: the goods, the members, the places left and a live countdown, and lets a
 * non-initiator join. initData asks GoodsActivityPresenter for the details, and the presenter
 * answers through setGoodsActivityViewData. That callback binds the goods (which records skuId and
 * price), fills the member strip, starts the countdown and sets the join button. joinGroup sends
 * goodsId, skuId and groupId from that data and opens order confirmation. The countdown Timer runs
 * until the time runs out or the activity is destroyed.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.TimeUtils;
import com.pro.ywsh.contract.GoodsActivityContract;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.presenter.GoodsActivityPresenter;
import com.pro.ywsh.ui.activity.goods.activity.adapter.JoinAdapter;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityBean;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityViewData;
import com.pro.ywsh.ui.activity.goods.activity.response.GroupMemberBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsActionDetailsActivity extends BaseAppActivity implements GoodsActivityContract.GoodsActivityView {

    @BindView(R.id.stv_join)
    SuperTextView stv_join;

    @BindView(R.id.stv_invite)
    SuperTextView stv_invite;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_person_num)
    TextView tv_person_num;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;

    private GoodsActivityPresenter presenter;

    private JoinAdapter memberAdapter;
    /**
     * These flags are set by updateJoinStatus; joined stops onClick from joining a second time.
     */
    private boolean isInitiator;
    private boolean joined;
    /**
     * The Timer and its task are created together in startCountdown and cleared together in
     * stopCountdown.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private String orderSn;
    private String groupId;
    private String goodsId;
    /**
     * Taken from the first sku in bindGoodsInfo and sent by joinGroup.
     */
    private String skuId;
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_action_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.layout_title;
    }

    @Override
    protected void initTitleBar() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("拼团详情");
        // The presenter is created here because initData uses it.
        presenter = new GoodsActivityPresenter(this);
    }

    @Override
    protected void initData() {
        orderSn = getIntent().getStringExtra("order_sn");
        groupId = getIntent().getStringExtra("id");
        showLoading();
        // The request starts before the adapter exists, and bindGroupMembers needs memberAdapter,
        // so the result must arrive after initData returns.
        presenter.showResult(orderSn, groupId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new JoinAdapter(this);
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setGoodsActivityViewData(GoodsActivityViewData data) {
        showComplete();
        if (data != null) {
            GoodsActivityViewData.GroupDetail v_data = data.detail;
            goodsId = v_data.group.goods.goodsId;
            bindGoodsInfo(v_data);
            // Places left = groupSize - joinedCount, e.g. 5 - 3 = "2". The span from 2 to 2 +
            // length covers exactly those digits after "仅剩".
            String person_num = "" + (v_data.group.groupSize - v_data.group.joinedCount);
            StringUtils.setColorSpan(String.format("仅剩%s人，邀请好友参加!", person_num), 2, 2 + person_num.length(), gColor(R.color.redFE0D), tv_person_num);
            // Remaining time is handled in milliseconds, and one second or less counts as ended.
            if (v_data.group.getRemainingTime() > 1000) {
                startCountdown(v_data);
            } else {
                tv_time.setText("已结束");
            }
            bindGroupMembers(v_data);
            updateJoinStatus(v_data);
        } else {
            showError(getString(R.string.http_error));
        }
    }

    @OnClick({R.id.stv_join, R.id.stv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_join:
                // Once joined is true the button does nothing; only stv_join has a case here.
                if (!joined) {
                    joinGroup();
                }
                break;
        }
    }

    private void updateJoinStatus(GoodsActivityViewData.GroupDetail data) {
        String cur_user_id = UserPrefs.getCurUserId(this);
        // The initiator never sees the join button and gets an invite label instead.
        isInitiator = cur_user_id.equals(data.group.initiatorId);
        if (isInitiator) {
            stv_invite.setText("邀请好友参团");
            stv_join.setVisibility(View.GONE);
        } else {
            stv_join.setVisibility(View.VISIBLE);
            // The loop does not break, but joined only ever turns true, so any match gives the
            // same result.
            for (GroupMemberBean member : data.members) {
                if (cur_user_id.equals(member.userId)) {
                    joined = true;
                }
            }
            stv_join.setText(joined ? "已参与拼团" : "一键参与拼团");
        }
    }

    private void bindGroupMembers(GoodsActivityViewData.GroupDetail data) {
        List<GroupMemberBean> members_list = new ArrayList<>();
        // The initiator is not taken from data.members; a leader entry is built from the group
        // fields and placed first.
        GroupMemberBean leader_member = new GroupMemberBean();
        leader_member.headImage = data.group.headImage;
        leader_member.userId = data.group.initiatorId;
        leader_member.sign = data.group.initiatorSign;
        leader_member.name = data.group.initiatorName;
        members_list.add(leader_member);
        members_list.addAll(data.members);
        int group_size = data.group.groupSize;
        // Fill the remaining places of the group with empty members
        if (!ListUtils.isEmpty(members_list) && members_list.size() < group_size) {
            int container_num = group_size - members_list.size();
            for (int i = 0; i < container_num; i++) {
                GroupMemberBean member = new GroupMemberBean();
                members_list.add(member);
            }
        }
        memberAdapter.setData(members_list);
    }

    private void startCountdown(GoodsActivityViewData.GroupDetail delayData) {
        // schedule with delay 0 and period 1000 fires at once and then every second on the Timer
        // thread; each tick moves its work to the UI thread.
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The remaining time is stored back into the model each tick. Starting at
                        // 3500 ms, the ticks show 2 s, 1 s and 0 s, and the fourth tick shows
                        // "已结束" and stops.
                        long remaining = delayData.group.getRemainingTime();
                        if (remaining > 1000) {
                            long newTime = remaining - 1000;
                            delayData.group.setRemainingTime(newTime);

                            if (tv_time != null) {
                                tv_time.setText(String.format("剩余%s结束", TimeUtils.formatCountdown(newTime / 1000)));
                            }
                        } else {
                            tv_time.setText("已结束");
                            stopCountdown();
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the Timer thread from posting updates after the activity is gone.
        stopCountdown();
    }

    /**
     * Nulling both makes repeated calls, from the last tick and from onDestroy, do nothing.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void bindGoodsInfo(GoodsActivityViewData.GroupDetail data) {
        ImageLoaders.loadUrl(ivImage, StringUtils.getImageUrl(data.group.goods.detail.imagePath));
        tvGoodsName.setText(data.group.goods.goodsName);
        // Only the first sku is used for specs and skuId, so the list must have at least one
        // entry.
        if (TextUtils.isEmpty(data.group.goods.detail.skus.get(0).specs)) {
            tvSpecs.setVisibility(View.GONE);
        } else {
            tvSpecs.setVisibility(View.VISIBLE);
        }
        tvSpecs.setText(data.group.goods.detail.skus.get(0).specs);
        skuId = data.group.goods.detail.skus.get(0).skuId;
        // The group price is kept for the confirmation screen opened by joinGroup.
        price = data.group.price;
        tvPrice.setText(String.format("¥%s", price));
        tvNum.setVisibility(View.GONE);
    }

    private void joinGroup() {
        // Joining always asks for quantity "1" of the sku and group shown.
        ApiClient.getInstance().submitGoodsCart(goodsId, "1", skuId, groupId, new ResultSubscriber(true) {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(BaseBean bean) {
                handleJoinResult((GoodsActivityBean) bean);
            }

            public void handleJoinResult(GoodsActivityBean r) {
                if (r.isStatus()) {
                    // The order number from the join response replaces the one from the intent and
                    // is passed to the confirmation screen with the price and group id.
                    orderSn = r.info.orderSn;
                    ActivityLauncher.startOrderConfirmation(getBindingActivity(), null, 1, price, false, orderSn, groupId);
                } else {
                    toast(r.getMsg());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        finish();
    }
}
