/*
 * Runs third-party SDK setup as queued background work instead of on the caller's thread. start
 * enqueues an intent carrying a private action, and onHandleWork runs initSdks only when that
 * action matches. initSdks sets up analytics and sharing, the X5 web core, the image engine, the
 * VM policy and the app's service initializer, and finally the face SDK. The face SDK config is
 * read from the statics in ExampleApplication, so those must be set before this work runs.
 */
package com.pro.ywsh.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.coorchice.library.ImageEngine;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.widget.SuperTextView.ImageEngine.GlideEngine;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Describe: 初始化SDK 的服务
 */
public class InitializeService extends JobIntentService {
	private static final String actionInitApplication = "initApplication";

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setAction(actionInitApplication);
		// Job id 8 identifies this work; every enqueueWork call for this service class must use
		// the same id.
		enqueueWork(context, InitializeService.class, 8, intent);
	}

	private void initSdks() {
		initUmengAndShare();

		initX5Environment();

		ImageEngine.install(new GlideEngine(this));

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			builder.detectFileUriExposure();
		}
		// Passes the application context rather than the service itself, which does not outlive
		// this work.
		ServiceInitializer.getInstance().init(getApplicationContext());

		//百度人脸识别
		FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID",
			"idl-license.face-android");

		configureFaceSdk();

	}

	/**
	 * Fetches the SDK's config object, overwrites its thresholds and liveness options, and stores
	 * it back with setFaceConfig.
	 */
	private void configureFaceSdk() {
		// 获取SDK配置管理实例
		FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
		// 配置活体检测方式
		faceConfig.setLivenessTypeList(ExampleApplication.livenessTypeList);
		// 活体检测过程中，是否需要打乱活体动作执行顺序
		faceConfig.setLivenessRandom(ExampleApplication.livenessRandom);
		// 设置模糊度阈值
		faceConfig.setBlurnessValue(0.5f);
		// 设置最小光照阈值
		faceConfig.setBrightnessValue(40f);
		// 设置裁剪人脸大小
		faceConfig.setCropFaceValue(400);
		// 设置姿态角（pitch,roll,yaw）
		faceConfig.setHeadPitchValue(10);
		faceConfig.setHeadRollValue(10);
		faceConfig.setHeadYawValue(10);
		// 人脸最小检测阈值
		faceConfig.setMinFaceSize(200);
		// 设置人脸置信度阈值
		faceConfig.setNotFaceValue(0.6f);
		// 设置遮挡阈值
		faceConfig.setOcclusionValue(0.5f);
		// 是否开启人脸图像质量检测
		faceConfig.setCheckFaceQuality(true);
		// 设置人脸解析线程数
		faceConfig.setFaceDecodeNumberOfThreads(2);
		// 应用配置
		FaceSDKManager.getInstance().setFaceConfig(faceConfig);
	}


	private void initUmengAndShare() {

		//必须调用初始化方法
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
			UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
		//设置微信的 APPID 和密钥
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		//设置QQ平台的appID和appKey
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		//设置新浪微博的appKey和appSecret和redirectURL
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
	}


	/***
	 * 初始化X5内核
	 */
	public void initX5Environment() {
		// The callbacks only log the result; nothing waits for X5 to finish, so the core may not
		// be ready when onHandleWork returns.
		QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
			}

			@Override
			public void onViewInitFinished(boolean b) {
				//x5內核初始化完成回调
				LogUtils.error(" onViewInitFinished is " + b);
			}
		});
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		if (intent == null) {
			return;
		}

		// Work with any other action is ignored.
		if (actionInitApplication.equals(intent.getAction())) {
			initSdks();
		}
	}

}
