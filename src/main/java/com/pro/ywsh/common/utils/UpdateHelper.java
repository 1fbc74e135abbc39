/*
 * Picks the update offered by a server response and shows an update dialog for it. checkUpdate
 * keeps the entries of type 2, takes URL, version, remarks and package from the default entry and
 * remembers the entry whose platform matches the device brand. It then either compares versions
 * for this app's own package or offers the other package, passing the result to showUpdateDialog.
 * The dialog's button goes to the app market, launches the installed package or opens the download
 * URL.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.shop.BuildConfig;
import com.pro.shop.R;
import com.pro.ywsh.model.bean.UpdateBean;
import com.pro.ywsh.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateHelper {

    private Context context;
    private UpdateBean updateBean;//升级的信息
    private BaseDialog dialog;
    private TextView updateButton;
    private ImageView closeButton;
    private RelativeLayout updateLayout;
    private boolean showIfLatest;

    /**
     * This constructor does not run checkUpdate, so callers must call showUpdateDialog themselves.
     */
    public UpdateHelper(Context context) {
        this.context = context;
    }

    public UpdateHelper(Context context, UpdateBean versionBean) {
        this(context, versionBean, false);
    }

    //是否提示 已经是最新的版本了
    public UpdateHelper(Context context, UpdateBean versionBean, boolean showIfLatest) {
        this.context = context;
        this.updateBean = versionBean;
        this.showIfLatest = showIfLatest;
        // The check runs at once, so a dialog or toast can appear during construction.
        checkUpdate();
    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        if (updateBean == null) {
            return;
        }
        List<UpdateBean.ResultBean> defaultUpdateInfoes = new ArrayList();
        for (UpdateBean.ResultBean updateInfo : updateBean.result) {
            if (updateInfo.type == 2) {
                defaultUpdateInfoes.add(updateInfo);
            }
        }
        //获取手机品牌
        String phoneBrand = android.os.Build.BRAND;
        LogUtils.error("品牌： " + phoneBrand);
        String serverVersion = null;
        String description = null;
        String downUrl = null;
        UpdateBean.ResultBean suppliedUpdateInfo = null;
        String appPkg = null;

        // When several entries are default, or several match the brand, the last one wins.
        for (UpdateBean.ResultBean updateInfo : defaultUpdateInfoes) {
            if (updateInfo.is_default == 1) {
                downUrl = updateInfo.url;
                serverVersion = updateInfo.version;
                description = updateInfo.remarks;
                appPkg = updateInfo.app;
            }
            // The brand match ignores case.
            if (phoneBrand.equalsIgnoreCase(updateInfo.platform)) {
                suppliedUpdateInfo = updateInfo;
            }
        }
        if (appPkg == null) {
            return;
        }
        String localVersion = BuildConfig.VERSION_NAME;
        boolean isSelfApp = appPkg.equals("com.pro.ywsh");
        boolean isInstalled = AppUtils.isPackageInstalled(context, appPkg);
        if (isSelfApp) {
            if (VersionUtils.isNewVersion(localVersion, serverVersion)) {
                if (suppliedUpdateInfo != null) {
                    showUpdateDialog(localVersion, suppliedUpdateInfo, downUrl, description);
                } else {
                    showUpdateDialog(localVersion, suppliedUpdateInfo, downUrl, description);
                }
            } else {
                // The "already latest" toast appears only when showIfLatest was passed as true.
                if (showIfLatest) ToastUtils.showToast(context, "已经是最新版本了");
            }
        } else {
            // For another package the dialog carries that package's install state, so the button
            // can launch it instead of downloading.
            showUpdateDialog(localVersion, suppliedUpdateInfo, downUrl, description, false, isInstalled, appPkg);
        }
    }


    public void showUpdateDialog(final String localVersion, final UpdateBean.ResultBean suppliedUpdateInfo, final String downUrl, String description) {
        // Treats the update as this app's own: not installed elsewhere and with an empty package
        // name.
        showUpdateDialog(localVersion, suppliedUpdateInfo, downUrl, description, true, false, "");
    }


    /**
     * 升级提示dialog
     */
    public void showUpdateDialog(final String localVersion, final UpdateBean.ResultBean suppliedUpdateInfo, final String downUrl, String description, final boolean isSelfApp, final boolean isInstalled, final String appPkg) {
        // The dialog is built only once; later calls re-show it, with the text and the values
        // captured by the click listener kept from the first call.
        if (dialog == null) {
            dialog = new BaseDialog.Builder(context)
                    .setContentRes(R.layout.dialog_update_app)
                    .setGravity(Gravity.CENTER)
                    .setAnimationGravity(Gravity.CENTER)
                    .setFullScreen(true)
                    .setOutSideCancelable(false)
                    .setOnClickListener(new BaseDialog.OnClickListener() {

                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            // A click on any view other than the update button only dismisses.
                            if (view == updateButton) {
                                // Goes to the market only for this app and only when the brand
                                // entry's version is newer than the local one.
                                if (isSelfApp && suppliedUpdateInfo != null && VersionUtils.isNewVersion(localVersion, suppliedUpdateInfo.version)) {
                                    //跳转应用商店
                                    MarketUtils.goToMarket(context, context.getPackageName());
                                } else if (isInstalled) {
                                    //应用已存在，直接启动
                                    AppUtils.launchApp(context, appPkg);
                                } else {
                                    // Otherwise the download URL opens in whatever app handles a
                                    // VIEW intent.
                                    Uri uri = Uri.parse(downUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                }
                            }
                            UpdateHelper.this.dialog.dismiss();
                        }
                    }).create();

            updateButton = (TextView) dialog.contentView.findViewById(R.id.tv_update_btn);
            closeButton = (ImageView) dialog.contentView.findViewById(R.id.imgDelete);
            TextView tvHtml = (TextView) dialog.contentView.findViewById(R.id.tvHtml);
            //可滚动
            tvHtml.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvHtml.setText(Html.fromHtml(description));
            updateLayout = (RelativeLayout) dialog.contentView.findViewById(R.id.rl_update);
            // mutate() gives this view its own drawable state, so setting alpha to 0 makes only
            // this background fully transparent.
            updateLayout.getBackground().mutate().setAlpha(0);
        }
        dialog.show();
    }
}
