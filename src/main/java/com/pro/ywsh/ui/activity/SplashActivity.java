/*
 * Shows the launch screen with a skip label and a four-second countdown, then opens the guide or
 * the main screen. initView starts the countdown only if both storage permissions are already
 * held. It also stores the bundled city list in the local database, logs into the chat service
 * when the app's login flag is set but the chat client has no earlier login, and handles a link
 * that carries type and id query parameters. The countdown, the skip click, the link handler and
 * onDestroy share mTimer, and each of them cancels it on its way out.
 */
package com.pro.ywsh.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gaof.premission.PermissionManager;
import com.gaof.premission.annotation.IPermission;
import com.hyphenate.chat.ChatClient;
import com.lljjcoder.utils.utils;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.chat.ui.ChatHelper;
import com.pro.ywsh.common.FileMaker;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.AppPackageUtils;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.ShareUtils;
import com.pro.ywsh.model.bean.CityJsonBean;
import com.pro.ywsh.model.database.GreenDaoHelper;

/**
 * 启动界面
 */
public class SplashActivity extends BaseAppActivity {

    /**
     * 倒计时时间
     */
    private final int COUNT_TIME = 1000 * 4;

    @BindView(R.id.tv_down_timer)
    TextView tvDownTimer;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Holds the running countdown. It is null before CountDown runs and after onFinish, the link
     * handler or onDestroy have cancelled and cleared it.
     */
    private CountDownTimer mTimer;

    /**
     * 是否应用有更新
     */
    private boolean isAppUpdate;

    /**
     * The two storage permissions, checked and requested together.
     */
    private static final String[] LOCATION_AND_CONTACTS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int RC_LOCATION_CONTACTS_PERM = 124;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void initView() {

        ivSplash.setImageResource(R.mipmap.bg_splash);

        // The skip label is hidden when the guide will be shown. Skipping always opens the main
        // screen, so hiding it means the guide cannot be bypassed.
        tvDownTimer.setVisibility(isShowGuidePage() ? View.GONE : View.VISIBLE);

        // Runs before webDataJump, so a countdown may already be running when a type-1 link
        // cancels it.
        openLocationAndContactsPremission();

        String jsonData = utils.getJson(this, "city_list.json");

        // A missing or malformed city_list.json only prints a stack trace. The city list is then
        // not stored, and startup continues.
        try {
            final CityJsonBean cityBean = GsonUtil.GsonToBean(jsonData, CityJsonBean.class);
            GreenDaoHelper.getInstance().setCityListData(cityBean.result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isLogin = UserManager.getIsLogin(this);
        LogUtils.e("环信是否在线: " + ChatClient.getInstance().isLoggedInBefore());
        // Chat login runs only when the app login flag is true and the chat client reports no
        // earlier login, for example a signed-in user whose chat session is gone.
        if (isLogin && !ChatClient.getInstance().isLoggedInBefore()) {
            ChatHelper chatHelper = new ChatHelper();
            chatHelper.login2();
        }

        webDataJump();
    }

    @IPermission(RC_LOCATION_CONTACTS_PERM)
    private void openLocationAndContactsPremission() {
        // The countdown starts only when both permissions are granted. Otherwise the permission
        // request is shown with its rationale text, and no countdown is started here.
        if (PermissionManager.hasPermission(getBindingActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtils.e("有权限");
            CountDown();
        } else {
            PermissionManager.requestPermissions(getBindingActivity(), "需要文件权限", RC_LOCATION_CONTACTS_PERM, LOCATION_AND_CONTACTS);
            LogUtils.e("没有权限");
        }
    }

    @Override
    protected void initData() {
        //文件夹初始化
        folderInit();
    }

    private FileMaker mFileMaker;

    private void folderInit() {
        mFileMaker = FileMaker.getInstance();
        mFileMaker.setMainPath(getString(R.string.app_name));
    }

    public void CountDown() {
        // 4000 ms total with 1000 ms ticks. onTick shows whole seconds left, e.g. 3999 ms left
        // gives 3999 / 1000 = 3, so the label reads 跳过3.
        mTimer = new CountDownTimer(COUNT_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvDownTimer.setText(String.format("跳过%d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Returns early when the timer was already cleared elsewhere, so the next screen
                // is not opened twice.
                if (mTimer == null) {
                    return;
                }
                goNextActivity();
                mTimer.cancel();
                mTimer = null;
            }
        };
        mTimer.start();
        requestHttpMain();
    }

    @OnClick(R.id.tv_down_timer)
    public void onViewClicked(View view) {
        // Cancels the countdown so onFinish cannot open a second screen after the main screen has
        // been started.
        if (view.getId() == R.id.tv_down_timer) {
            startActivity(MainActivity.class);
            if (mTimer != null) mTimer.cancel();
            finish();
        }
    }

    /**
     * 网页数据跳转
     */
    private void webDataJump() {
        Intent intent = getIntent();
        // A plain launch has no data URI and returns here, leaving the normal countdown in place.
        if (intent == null || intent.getData() == null) return;
        String type = intent.getData().getQueryParameter("type");
        String id = intent.getData().getQueryParameter("id");
        LogUtils.e("type: " + type + "\n" + "id: " + id);
        // A null type maps to the empty string so the switch does not throw. Only type "1" is
        // handled; any other value falls through and the countdown continues.
        switch (type == null ? "" : type) {
            case "1"://商品详情
                // Opens goods details with the id, which is null if the parameter is absent. It
                // then stops the countdown and hides the skip label so the splash does not also
                // navigate, and closes itself.
                RouterUtils.startGoodsDetails(getBindingActivity(), id);
                if (mTimer != null){
                    mTimer.cancel();
                    mTimer = null;
                }
                tvDownTimer.setVisibility(View.GONE);
                finish();
                break;
        }
    }

    private void requestHttpMain() {
    }

    private void goNextActivity() {
        if (isShowGuidePage()) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        } else {
            startActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * 判断是否显示引导页
     */
    private boolean isShowGuidePage() {
        // The guide is possible only on the first launch of the current version. The "Guide"
        // meta-data then decides, and a missing value counts as true. Example: first launch with
        // no meta-data gives true; any later launch gives false.
        boolean isCurrentVersionFirst = ShareUtils.getInstance().isCurrentVersionFirst(SplashActivity.this);
        if (isCurrentVersionFirst) {
            Boolean isEnableGuidePage = (Boolean) AppPackageUtils.getApplicationMetaData(getBindingActivity(), "Guide");
            if (isEnableGuidePage == null) {
                isEnableGuidePage = true;
            }
            return isEnableGuidePage;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so onFinish cannot start a screen after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
