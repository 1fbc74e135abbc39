/*
 * Shows the user's asset balances from fetchBalance in a list and opens a detail screen for the
 * tapped entry. Each onResume reloads the list, drops entries whose status is 0 and caches each
 * value by its code in the six value fields. The row click listener then maps the entry's code to
 * a page number and launches MyCardActivity, ActivityLauncher.startSpot, or an integral screen,
 * using those cached values.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.MoneyBean;
import com.pro.ywsh.model.entiy.MoneyEntity;
import com.pro.ywsh.ui.adapter.WalletAdapter;

import java.util.Iterator;

public class MyWalletActivity extends BaseAppActivity {

    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TextView titleText;
    private WalletAdapter walletAdapter;

    /**
     * Balance values per entry code, filled by applyMoneyEntities after each load; they stay null
     * until the first successful load and keep old values for codes that later disappear.
     */
    private String cardPayValue;
    private String accPointPayValue;
    private String cardPointPayValue;
    private String goldPayValue;
    private String goldPointPayValue;
    private String goldAccPointPayValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initViews() {
        initTitleBar(R.mipmap.app_back_white, "我的资产", "交易记录");
        getStatusBarConfig().statusBarDarkFont(false).init();
        titleBar.setCenterTextColor(gColor(R.color.white));
        titleBar.setRightTextColor(gColor(R.color.white));
        titleBar.getBackgroundDrawable().setAlpha(0);
        titleLine.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        walletAdapter = new WalletAdapter(this);
        recyclerView.setAdapter(walletAdapter);
        walletAdapter.setOnClickListener(onClickListener);
    }

    /**
     * Works in two steps: the entry's code selects a page number from 0 to 5, and that number
     * selects the launch. An unknown code leaves the number at -1, so the tap does nothing. The
     * entry code must be non-null, because a string switch on null throws.
     */
    public ViewTags.PositionClickListener onClickListener = (view, tag, position, tag2) -> {
        MoneyEntity moneyEntity = walletAdapter.data.get(position);
        // The row's own label becomes the title passed on to startSpot.
        String name = ((TextView) (view.findViewById(R.id.tv_text))).getText().toString();
        int gotoPage = -1;
        switch (moneyEntity.code) {
            case "cardPay":
                gotoPage = 0;
                break;
            case "accPointPay":
                gotoPage = 1;
                break;
            case "cardPointPay":
                gotoPage = 2;
                break;
            case "goldPay":
                gotoPage = 3;
                break;
            case "goldPointPay":
                gotoPage = 4;
                break;
            case "goldAccPointPay":
                gotoPage = 5;
                break;
        }
        switch (gotoPage) {
            case 0:
                // The cardPay row opens the card pager with both the cached cardPay and goldPay
                // values, not with the tapped entry's value.
                Intent i = new Intent(getBindingActivity(), MyCardActivity.class);
                i.putExtra("intent_data",cardPayValue);
                i.putExtra("intent_type",goldPayValue);
                startActivity(i);
                break;
            case 1:
                // Cases 1, 3 and 5 take the value straight from the tapped entry and refresh the
                // cache before launching, while cases 2 and 4 pass the cached value from the last
                // load.
                accPointPayValue=moneyEntity.value;
                ActivityLauncher.startSpot(getBindingActivity(), accPointPayValue, moneyEntity.code, name);
                break;
            case 2:
                startActivity(IntegralActivity.class, cardPointPayValue);
                break;
            case 3:
                goldPayValue=moneyEntity.value;
                ActivityLauncher.startSpot(getBindingActivity(), goldPayValue, moneyEntity.code, name);
                break;
            case 4:
                startActivity(GoldIntegralActivity.class, goldPointPayValue);
                break;

            case 5:
                goldAccPointPayValue=moneyEntity.value;
                ActivityLauncher.startSpot(getBindingActivity(), goldAccPointPayValue, moneyEntity.code, name);
                break;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes balances after returning from a detail screen; a
        // logged-out user gets the screen closed instead.
        if (UserPrefs.isLogin(getBindingActivity())) {
            loadMoneyData();
        } else {
            finish();
        }
    }

    /* 加载消费额度列表 */
    private void loadMoneyData() {
        ApiClient.getInstance().fetchBalance(new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean bean) {
                handleMoneyBean((MoneyBean) bean);
            }

            public void handleMoneyBean(MoneyBean bean) {
                if (bean.isStatus()) {
                    // When ListUtils reports the result empty, the adapter and cached values keep
                    // their previous contents.
                    if (!ListUtils.isEmpty(bean.result)) {
                        // 移除 status 为 0 的条目
                        Iterator<MoneyEntity> iterator = bean.result.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().status == 0) {
                                iterator.remove();
                            }
                        }
                        walletAdapter.setData(bean.result);
                        applyMoneyEntities(bean);
                    }
                } else {
                    // A failed status only shows the server message; the list is not cleared.
                    showMessage(bean.getMsg());
                }
            }

            // Errors are swallowed, so the previous list and cached values stay on screen.
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /* 保存对应的消费额度值 */
    private void applyMoneyEntities(MoneyBean bean) {
        // Fills the cache from the filtered list. If a code repeats, the later entry wins, and
        // codes not present keep whatever an earlier load stored.
        for (MoneyEntity item : bean.result) {
            switch (item.code) {
                case "cardPay":
                    cardPayValue=item.value;
                    break;
                case "accPointPay":
                    accPointPayValue = item.value;
                    break;
                case "cardPointPay":
                    cardPointPayValue = item.value;
                    break;
                case "goldPay":
                    goldPayValue = item.value;
                    break;
                case "goldPointPay":
                    goldPointPayValue = item.value;
                    break;
                case "goldAccPointPay":
                    goldAccPointPayValue = item.value;
                    break;
            }
        }
    }

    /* 消费记录 */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(RecordActivity.class);
    }
}
