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

public class MyApplication extends Application {

    public static Context appContext;
    private static Activity topActivity;

    public static Activity getTopActivity() {
        return topActivity;
    }

    private static void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.c.c() {
            @Override
            @NonNull
            public com.scwang.smart.refresh.layout.a.d a(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smart.refresh.layout.c.b() {

            @Override
            @NonNull
            public com.scwang.smart.refresh.layout.a.c a(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
                refreshLayout.k(true);
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundResource(android.R.color.white);
                footer.a(13.0F);
                footer.setBackgroundColor(context.getResources().getColor(R.color.theme_bg));
                footer.d(20.0F);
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
        //初始化键值对的持久化保存类
        if (!AppPrefs.getInstance().isInitialized()) {
            AppPrefs.getInstance().init(MyApplication.this);
        }
        LogUtils.init(this);
        registerActivityCallbacks();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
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
        appContext = null;
        topActivity = null;
        super.onTerminate();
    }
}
