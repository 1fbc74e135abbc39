/*
 * Base activity that, after the parent's setup, pushes itself onto the shared activity stack,
 * binds injected views, subscribes to the event bus and defaults to portrait. onDestroy undoes
 * each of these steps and cancels tracked requests, and resume and pause are reported to
 * analytics.
 */
package com.pro.ywsh.base;

import android.content.pm.ActivityInfo;
import android.support.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pro.app.common.ActivityStack;
import com.pro.app.common.EventBusHelper;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.remote.http.SubscriptionTrackerImpl;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe: 基础Activity
 */
public abstract class BaseAppActivity extends UIActivity {
	/**
	 * Butterknife 的unBind接口
	 */
	private Unbinder butterKnifeUnbinder;

	@Override
	protected void initBase() {
		super.initBase();
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	protected void initLayoutViews() {
		super.initLayoutViews();
		butterKnifeUnbinder = ButterKnife.bind(this);
		EventBusHelper.register(this);
		setPortraitOrientation();
	}

	/**
	 * 获取自定义Application
	 *
	 * @return MyApplication
	 */
	public final MyApplication getMyApplication() {
		return (MyApplication) this.getApplication();
	}

	protected void setPortraitOrientation() {
		// Forces portrait only when no orientation was requested, so a subclass or manifest
		// setting is left alone.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (butterKnifeUnbinder != null)
			butterKnifeUnbinder.unbind();
		EventBusHelper.unregister(this);
		ActivityStack.getInstance().popActivity(this);
		// The key is the concrete subclass's simple name, the one ApiClient and HttpSend track under.
		SubscriptionTrackerImpl.getInstance().unsubscribe(this.getClass().getSimpleName());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	/**
	 * toast提示
	 */
	public void toast(@StringRes int id) {
		ToastUtils.showToast(this, getString(id));

	}

	/**
	 * toast提示
	 */
	public void toast(String msg) {
		ToastUtils.showToast(this, msg);
	}

	@Override
	public boolean statusBarDarkFont() {
		return true;
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the resource to styled text and hands it to the CharSequence overload.
		setTitle(getText(titleId));
	}

}
