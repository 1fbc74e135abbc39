/*
 * Lists the user's shipping addresses with pull-to-refresh and a button that opens
 * NewAddressActivity. Every reload goes through getAddressList, whether it starts from autoRefresh
 * at setup, the pull gesture, or an AddressNotifyEvent sent after an address changes. The adapter
 * reports row clicks: type 0 selects the address and closes the screen, but only when intent_type
 * is 1, and type 1 opens the address for editing. An empty result posts an empty
 * AddressChooseEvent, so listeners can drop an address that was selected before.
 */
package com.pro.ywsh.ui.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.AddressChooseEvent;
import com.pro.ywsh.model.Event.AddressNotifyEvent;
import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.model.bean.AddressListBean;
import com.pro.ywsh.ui.adapter.AddressAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseAppActivity implements OnRefreshListener {

    /**
     * Comes from the extra intent_type, with 0 as the default; 1 means the screen was opened to
     * pick an address.
     */
    private int mType;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;

    private AddressAdapter adapter;

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("收货地址管理");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);

        smartRefreshLayout.setOnRefreshListener(this);
        // The whole list comes back in one request, so there are no further pages to load.
        smartRefreshLayout.setEnableLoadMore(false);
        // This triggers onRefresh and with it the first network load; initData does not fetch
        // anything.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected void initData() {
        mType = getIntent().getIntExtra("intent_type", 0);
    }

    private void getAddressList() {
        HttpSend.getIns().getAddressList(new RxMySubscriber<AddressListBean>() {
            @Override
            public void _onNext(AddressListBean o) {
                showComplete();
                // When the status is false, the adapter keeps its previous rows, and the empty
                // check below judges those rows.
                if (o.isStatus()) {
                    adapter.setData(o.result);
                }
                if (Utils.isEmpty(adapter.data)) {
                    showEmpty("您还没有添加地址");
                    // 没有地址时通知清空已选地址
                    EventBus.getDefault().post(new AddressChooseEvent());
                }
            }

            @Override
            public void _onCompleted() {
                // The null check covers a response that arrives after unbind has cleared the view
                // field.
                if (smartRefreshLayout != null)
                    smartRefreshLayout.finishRefresh();
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // 添加地址
                startActivity(NewAddressActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAddressList();
    }


    /**
     * 地址变更后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressNotifyEvent(AddressNotifyEvent event) {
        getAddressList();
    }


    private ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View v, int type, int position, int extra) {
            switch (type) {
                case 0:
                    // In the default mode (mType 0), a type 0 click does nothing.
                    if (mType == 1) {
                        // 选择地址要结算
                        AddressBean bean = adapter.data.get(position);
                        // The chosen bean goes out before finish, so the screen that receives the
                        // event gets the address as this one closes.
                        EventBus.getDefault().post(new AddressChooseEvent(bean));
                        finish();
                    }
                    break;
                case 1:
                    // 编辑地址
                    Intent intent = new Intent(getBindingActivity(), NewAddressActivity.class);
                    // The cast compiles for any class, but at run time AddressBean must implement
                    // Serializable or this line throws ClassCastException.
                    intent.putExtra("intent_data", (Serializable) adapter.data.get(position));
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }
}
