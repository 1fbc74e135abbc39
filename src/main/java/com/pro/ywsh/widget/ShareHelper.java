package com.pro.ywsh.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.LocalCacheUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.common.utils.SPUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.LoginSuccessEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherFailEvent;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.zxing.utils.QrUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：分享辅助封装类
 */

public class ShareHelper implements View.OnClickListener {

    private String titleText = "有味生活|领取健康大礼包";
    private String content = "有味生活App|健康购物平台，买的放心，用的舒心！";
    private String goodContents[] = {
            "分享给你一个好东西，快点点开，来有味生活瞧瞧吧",
            "www.shop-sample.example",
            "最健康肽产品，最有特色的产品介绍，开启有味新生活吧！"
    };
    private Context context;
    private UMImage image;
    private Bitmap bitmap;
    private String codeText;
    private WPopupWindow wPopupWindow;
    private Bitmap logo;
    private boolean isBind;
    private String url;
    private String goodName;
    private int type;

    public ShareHelper(Context context) {
        this(context, 0);
    }

    public ShareHelper(Context context, int type) {
        this(context, type, false);
    }

    public ShareHelper(Context context, int type, boolean isBind) {
        this.context = context;
        this.isBind = isBind;
        this.type = type;
        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
    }

    public ShareHelper(Context context, String codeText) {
        this.context = context;
        this.codeText = codeText;
        String logPath = SPUtils.getLogPath(context);
        if (!TextUtils.isEmpty(logPath)) {
            logo = LocalCacheUtil.getBitmapFromLocal(context, logPath);
        }
        if (logo == null) {
            logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo, null);
        }
        bitmap = QrUtils.createQRCode(codeText, 586, 586, logo);
        url = codeText;
    }

    public ShareHelper(Context context, String codeText, String goodsId, String goodName) {
        this.context = context;
        this.codeText = codeText;
        this.goodName = goodName;
        url = "https://mall.example//Mobile/Goods/goodsInfo/id/" + goodsId + "/key=" + UserManager.getKey(context);

    }

    public void choosePop() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_code, null);
        wPopupWindow = new WPopupWindow(view);
        wPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        //分享图片
        image = new UMImage(context, R.mipmap.ic_share_logo);
        // 创建缩略图对象
        UMImage thumb = new UMImage(context, R.mipmap.ic_share_logo);
        image.setThumb(thumb);
        view.findViewById(R.id.img_wechat).setOnClickListener(this);
        view.findViewById(R.id.img_weibo).setOnClickListener(this);
        view.findViewById(R.id.img_friend).setOnClickListener(this);
        ImageView img_code = view.findViewById(R.id.img_code);
        img_code.setImageBitmap(bitmap);
        view.findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wPopupWindow.dismiss();
            }
        });
    }

    public void showGoodPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_good_share, null);
        wPopupWindow = new WPopupWindow(view);
        wPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        //分享图片
        image = new UMImage(context, codeText);
        // 创建缩略图对象
        UMImage thumb = new UMImage(context, R.mipmap.ic_share_logo);
        image.setThumb(thumb);
        view.findViewById(R.id.img_wechat).setOnClickListener(this);
        view.findViewById(R.id.img_weibo).setOnClickListener(this);
        view.findViewById(R.id.img_friend).setOnClickListener(this);
        ImageView img_code = view.findViewById(R.id.img_code);
        ImageLoader.showTopRadius(context, img_code, codeText, R.mipmap.ic_no_pic,6);
        view.findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_wechat:
                //微信
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.img_weibo:
                //微博
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.img_friend:
                //朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    //分享
    private void share(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        int start = new Random().nextInt(goodContents.length);
        String goodContent = goodContents[start];
        LogUtils.e("goodContent: " + goodContent);
        String title = TextUtils.isEmpty(goodName) ? titleText : goodName;
        String content = TextUtils.isEmpty(goodName) ? this.content : goodContent;

        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener).share();
        wPopupWindow.dismiss();
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("开始分享");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("platform: " + platform + "分享成功");
            ToastUtils.toast(context, "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("platform: " + platform + "分享失败");
            ToastUtils.toast(context, "分享失败");
            if (t != null) {
                LogUtils.e("throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("platform: " + platform + "分享取消");
            ToastUtils.toast(context, "分享取消");
        }
    };

    /***********授权APP相关信息**********/
    //登录授权
    public void UMLogin(SHARE_MEDIA share_media) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, share_media, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        //准备授权
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        //授权完成
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.e("成功了: " + map);
            if (isBind)
                EventBus.getDefault().post(new LoginThirdOtherEvent(share_media, map, type));
            else
                thirdLogin(share_media, map);
        }

        //授权错误
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.e("失败：" + throwable.getMessage());
            EventBus.getDefault().post(new LoginThirdOtherFailEvent());
        }

        //授权取消
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.e("取消了");
        }
    };

    //删除授权
    public void UMLoginOut(SHARE_MEDIA share_media) {
        UMShareAPI.get(context).deleteOauth((Activity) context, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.e("删除授权成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("删除授权失败：" + (throwable != null ? throwable.getMessage() : ""));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.e("删除授权取消");
            }
        });
    }

    /**
     * 描述：第三方登录
     */
    public void thirdLogin(final SHARE_MEDIA share_media, Map<String, String> map) {
        HttpSend.getIns().thirdLogin(map.get("uid"), share_media.getName(), new RxMySubscriber<LoginBean>(true) {
            @Override
            public void _onNext(LoginBean loginBean) {
                if (loginBean.isStatus()) {
                    LoginUtils loginUtils = new LoginUtils(context);
                    loginUtils.saveUser(loginBean);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                } else if ("-1".equals(loginBean.getStatus())) {
                    EventBus.getDefault().post(new LoginThirdOtherEvent(share_media, map, type));
                } else {
                    ToastUtils.toast(context, loginBean.getMsg());
                }
            }

            @Override
            public void _onError(String e) {

            }

            @Override
            public void _onCompleted() {

            }
        });
    }

}
