/*
 * Form for creating or editing a delivery address. initData picks the mode: an AddressBean in the
 * intent_data extra fills the fields, keeps its ids and adds a 删除 title action; otherwise the form
 * starts empty. JDCityPicker's callback stores the province, city and district ids. The save
 * button validates the inputs and sends addAddress, and the delete popup sends delAddress. Either
 * request, on success, posts AddressNotifyEvent and closes the screen.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.AddressNotifyEvent;
import com.pro.ywsh.model.bean.AddressBean;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.FirstTitleBean;
import com.pro.ywsh.model.entiy.CityEntity;
import com.pro.ywsh.ui.adapter.AddressTagAdapter;
import com.pro.ywsh.widget.SwitchButton;
import com.pro.ywsh.widget.WPopupWindow;
import com.pro.ywsh.widget.city.JDCityConfig;
import com.pro.ywsh.widget.city.JDCityPicker;
import com.pro.ywsh.widget.city.OnCityItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加地址
 */
public class NewAddressActivity extends BaseAppActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.etName)
    TextView etName;

    @BindView(R.id.etPhone)
    TextView etPhone;

    @BindView(R.id.etContent)
    TextView etContent;

    /**
     * Shows the label tags; its data list is toggled directly by onClickListener.
     */
    private AddressTagAdapter adapter;

    /***
     * 选择城市的工具类
     */
    private JDCityPicker cityPicker;

    /**
     * 配置文件
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    /**
     * The region ids come from the edited bean or from the picker callback; saving is refused
     * while any of them is empty.
     */
    private String name, phone, address, province_id, city_id, district_id;

    //0 不默认   1 默认
    private int is_default;

    /**
     * Null for a new address; holds the edited address's id, which both the save and delete
     * requests send.
     */
    private String address_id;

    private AddressBean bean;

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @OnClick({R.id.ll_city, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                //弹出城市选择器
                cityPicker.showCityPicker();
                break;
            case R.id.tv_save:
                // Name and address are trimmed, but the phone goes to the mobile check exactly as
                // typed.
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString();
                address = etContent.getText().toString().trim();
                // Checks run in order and only the first failure is shown; e.g. an empty name with
                // a bad phone reports only 请输入收货人姓名.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入收货人姓名");
                } else if (!StringUtils.isMobile(phone)) {
                    showMessage("手机号格式错误");
                } else if (TextUtils.isEmpty(province_id) || TextUtils.isEmpty(city_id) || TextUtils.isEmpty(district_id)) {
                    showMessage("请选择所在地区");
                } else if (TextUtils.isEmpty(address)) {
                    showMessage("请输入详细地址");
                } else {
                    // Reached only after all four checks pass, so every value sent is non-empty
                    // and the phone passed isMobile.
                    addAddress();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    public void onRightClick(View viewRight) {
        super.onRightClick(viewRight);
        // Opens the delete confirmation for the address loaded in initData.
        showDeleteAddress();
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AddressTagAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                if (isChecked) {
                    is_default = 1;
                } else {
                    is_default = 0;
                }
            }
        });
    }

    /**
     * Builds a centered confirmation from pop_cancel: cancel only dismisses it, while confirm
     * hands the popup to delete so it can be closed once the request completes.
     */
    private void showDeleteAddress() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cancel, null);
        WPopupWindow pop = new WPopupWindow(view);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView tvTitle = view.findViewById(R.id.tv_content);
        tvTitle.setText("是否删除该地址？");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int type, int floatType, int oldFloatType) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.tv_true).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View view, int type, int floatType, int oldFloatType) {
                delete(pop);
            }
        });
    }

    private void delete(WPopupWindow pop) {
        HttpSend.getIns().delAddress(address_id, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {
                // On success the event carries the deleted address_id; the server message is shown
                // whether or not the request succeeded.
                if (baseBean.isStatus()) {
                    EventBus.getDefault().post(new AddressNotifyEvent(address_id));
                    finish();
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onCompleted() {
                // Dismissed on completion rather than on tap, so the popup stays up while the
                // request runs.
                pop.dismiss();
            }
        });
    }


    @Override
    protected void initData() {
        // A non-null bean means edit mode; an is_default of 1 turns the switch on.
        bean = (AddressBean) getIntent().getSerializableExtra("intent_data");
        if (bean != null) {
            setTitle("编辑收货地址", "删除");
            address_id = bean.address_id;
            etName.setText(bean.consignee);
            etPhone.setText(bean.mobile);
            etContent.setText(bean.address);
            // The region label is the three names joined by single spaces, the same format the
            // picker callback writes.
            tv_city.setText(bean.getProvince_name() + " " + bean.getCity_name() + " " + bean.getDistrict_name());
            province_id = bean.province;
            city_id = bean.city;
            district_id = bean.district;
            switchButton.setChecked(bean.is_default == 1);
        } else {
            setTitle("新建收货地址");
        }
        // addData fills the adapter created in initView, and initCityData creates the picker that
        // the ll_city click opens.
        addData();
        initCityData();
    }

    private void addData() {
        List<FirstTitleBean> data = new ArrayList<>();
        data.add(new FirstTitleBean("公司"));
        data.add(new FirstTitleBean("家"));
        data.add(new FirstTitleBean("其他"));
        adapter.setData(data);
    }

    /**
     * floatType is used as the tapped position: that tag toggles and all others clear, so at most
     * one is selected. E.g. with 公司 selected, tapping 家 selects 家 and clears 公司; tapping 家 again
     * leaves none.
     */
    private ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int type, int floatType, int oldFloatType) {
            for (int i = 0; i < adapter.data.size(); i++) {
                if (i == floatType) {
                    adapter.data.get(i).isClick = !adapter.data.get(i).isClick;
                } else {
                    adapter.data.get(i).isClick = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void addAddress() {
        // The same call covers both modes; only address_id differs. is_default stays 0 unless the
        // switch listener has set it to 1.
        HttpSend.getIns().addAddress(province_id, city_id, district_id, name, address, phone, address_id, is_default, UserManager.getUserId(this), new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {
                if (baseBean.isStatus()) {
                    // Unlike the delete path, this event carries no id.
                    EventBus.getDefault().post(new AddressNotifyEvent());
                    finish();
                }
                showMessage(baseBean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }


    private void initCityData() {
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        // Each level is updated only when non-null, so a missing level keeps its previous id; ids
        // become strings by concatenation, e.g. 42 becomes "42".
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(CityEntity province, CityEntity city, CityEntity district) {
                //省份
                String provinceS = null;
                if (province != null) {
                    provinceS = province.getName();
                    province_id = province.getCity_id() + "";
                }
                //城市
                String cityS = null;
                if (city != null) {
                    cityS = city.getName();
                    city_id = city.getCity_id() + "";
                }
                //地区
                String districtS = null;
                if (district != null) {
                    districtS = district.getName();
                    district_id = district.getCity_id() + "";
                }
                tv_city.setText(provinceS + " " + cityS + " " + districtS);
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
