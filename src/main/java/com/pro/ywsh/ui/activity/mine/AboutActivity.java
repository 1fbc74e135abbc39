/*
 * Shows the about screen: a fixed version label, a row that opens this package's page in an app
 * store, and a row that asks UpdatePresenter for update data. The presenter is built in initView
 * with this activity as its view, and its result comes back through setUpdateData. That method
 * keeps only entries of type 2, takes the download url, version and remarks from the default entry
 * and the store entry from the one whose platform matches the device brand. It then compares the
 * hard-coded current version with the default version and either opens the update dialog or shows
 * a message.
 */
package com.pro.ywsh.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.AppVersionBusiness;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.UpdateAppUtils;
import com.pro.ywsh.model.bean.UpdateBean;
import com.pro.ywsh.presenter.UpdatePresenter;
import com.pro.ywsh.view.UpdateView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseAppActivity implements UpdateView.IUpdateView {

    @BindView(R.id.tv_version) TextView tv_version;

    private UpdatePresenter presenter;

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("关于我们");
        // onClick uses this presenter, so it stays null until initView has run.
        presenter = new UpdatePresenter(this);
    }

    @Override
    protected void initData() {
        // The same version literal is compared in setUpdateData and passed to the dialog, so a new
        // release must change all three places together.
        tv_version.setText("有味生活电商平台 3.1.6");
    }


    @OnClick({R.id.ll_user_about_say, R.id.ll_user_about_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_about_say:
                // 去评论
                openApplicationMarket("com.pro.ywsh");
                break;
            case R.id.ll_user_about_update:
                // The presenter was built with this activity as its view, so the response is
                // handled in setUpdateData.
                presenter.getUpdateData(true);
                break;
        }
    }

    /**
     * 跳转市场
     */
    private void openApplicationMarket(String packageName) {
        try {
            // A market: URI can be opened by any installed store app unless a package is set
            // below.
            String str = "market://details?id=" + packageName;
            String brand = android.os.Build.BRAND;
            String otherMarketPackage = "";
            // For the two brands matched here, the intent goes only to that brand's own store; any
            // other brand leaves the choice to the system.
            if ("huawei".equalsIgnoreCase(brand)) {
                otherMarketPackage = "com.huawei.appmarket";
            } else if ("xiaomi".equalsIgnoreCase(brand)) {
                otherMarketPackage = "com.xiaomi.market";
            }
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            if (!TextUtils.isEmpty(otherMarketPackage)) {
                localIntent.setPackage(otherMarketPackage);
            }
            // If no activity can handle the intent, startActivity throws
            // ActivityNotFoundException, which the catch below turns into a toast and a browser
            // fallback.
            startActivity(localIntent);
        } catch (Exception localException) {
            localException.printStackTrace();
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // 跳转系统浏览器
            openLinkBySystem("http://app.mi.com/detail/163525?ref=search");
        }
    }

    private void openLinkBySystem(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This call runs outside any try, so a failure to open the page is not caught here.
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }


    @Override
    public void setUpdateData(UpdateBean response) {
        // A null response ends the check silently, with no message to the user.
        if (response == null) return;

        List<UpdateBean.ResultBean> result = new ArrayList<>();
        for (UpdateBean.ResultBean resultBean : response.result) {
            // Only entries of type 2 take part in the check; every other type is dropped before
            // the selection below.
            if (resultBean.type == 2) {
                result.add(resultBean);
            }
        }

        String brand = android.os.Build.BRAND;           //品牌
        LogUtils.e("品牌： " + brand);

        String application_url = null, updateInfo = null;
        String androidVersionName = null;
        UpdateBean.ResultBean androidResultBean = null;
        // If several entries match, the last one wins for each role. With entries A (is_default 1)
        // and B (platform equal to the brand), the url, version and remarks come from A and the
        // store entry is B.
        for (UpdateBean.ResultBean resultBean : result) {
            if (resultBean.is_default == 1) {
                //默认地址 更新链接（默认下载的地址）
                application_url = resultBean.url;
                androidVersionName = resultBean.version;
                updateInfo = resultBean.remarks;
            }

            // BRAND comes from the platform and is compared without regard to case; a null
            // platform on an entry simply does not match.
            if (brand.equalsIgnoreCase(resultBean.platform)) {
                // 与手机品牌对应的应用商店信息
                androidResultBean = resultBean;
            }
        }

        // If no entry was the default, androidVersionName is still null when it is passed here.
        boolean versionNew = AppVersionBusiness.versionCheck("3.1.6", androidVersionName);  //判断是否有版本更新
        if (versionNew) {
            UpdateAppUtils updateAppUtils = new UpdateAppUtils(this);
            // androidResultBean is null when no entry matched the device brand, and the dialog
            // receives it as null.
            updateAppUtils.showUpdateDialog("3.1.6", androidResultBean, application_url, updateInfo);
        }else {
            showMessage("已经是最新版本了");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }


}
