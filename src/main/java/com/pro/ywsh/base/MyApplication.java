/*
 * Application entry point that sets up app-wide services in a fixed order and tracks the most
 * recently started activity. attachBaseContext installs MultiDex before anything else runs.
 * onCreate then stores the application context in a static field and initialises chat, the event
 * bus, image loading, preferences, logging, the database and SmartRefreshLayout defaults. Finally
 * it starts InitializeService. getTopActivity and appContext give static access to that state from
 * elsewhere.
 */
package com.pro.ywsh.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.pro.shop.R;
import com.pro.ywsh.chat.ChatHelper;
import com.pro.app.common.EventBusHelper;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.AppPrefs;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.widget.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class MyApplication extends Application {

    public static Context appContext;
    /**
     * Set whenever any activity starts and not cleared when it stops or is destroyed, so it can
     * refer to an activity that has already finished.
     */
    private static Activity topActivity;

    public static Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Registers static creators, so every SmartRefreshLayout built after this call without its own
     * header or footer gets these. It must run before such layouts are inflated.
     */
    private static void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context,
                    @NonNull RefreshLayout refreshLayout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context,
                    @NonNull RefreshLayout refreshLayout) {
                // Applied to each layout that takes the default footer, so load-more fires even
                // when the list does not fill the screen.
                refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundResource(android.R.color.white);
                footer.setTextSizeTitle(13.0F);
                // Called after the white resource is set, so the theme_bg colour is the background
                // that remains.
                footer.setBackgroundColor(context.getResources().getColor(R.color.theme_bg));
                footer.setDrawableSize(20.0F);
                return footer;

            }
        });
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.debug(activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.debug(activity + "onActivityStarted");
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Initializes shared components and registers the activity lifecycle callbacks.
     */
    public void initComponents(Application application) {
        ImageLoaders.init(application);
        //初始化键值对的持久化保存类 (again for each Application: a test runs several in one process)
        AppPrefs.getInstance().init(MyApplication.this);
        LogUtils.init(this);
        registerActivityCallbacks();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes outside the primary dex can load during
        // initialisation.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ChatHelper.getInstance().init2(this);
        EventBusHelper.install();
        initComponents(this);
        GreenDaoHelper.getInstance().initDatabase(getApplicationContext());
        initSmartRefresh();
        InitializeService.start(this);
    }

    @Override
    public void onTerminate() {
        // Clears the static references. Android calls onTerminate only in emulated environments,
        // so on devices these fields persist until the process dies.
        appContext = null;
        topActivity = null;
        super.onTerminate();
    }
}
