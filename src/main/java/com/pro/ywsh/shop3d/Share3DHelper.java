/*
 * Shows a centered share popup for the 3D mall and, when a platform icon is tapped, sends a
 * web-link share through the share SDK. showGoodPop must run before any share, because it creates
 * the popup and the thumbnail image that share() and the dismiss listener use. The helper itself
 * is the click listener for the three platform icons and maps each view id to a SHARE_MEDIA
 * target. Share outcomes only log and toast. The context must be an Activity, because share()
 * casts it.
 */
package com.pro.ywsh.shop3d;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.widget.WPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class Share3DHelper implements View.OnClickListener {

    private Context context;
    private WPopupWindow wPopupWindow;
    /**
     * Title, description and link are the same for every share, whatever the platform.
     */
    private String titleText = "有味生活|3D商城";
    private String content = "全球首创的有味生活3D商城，让您摘下负重的VR眼镜，实现在3D场景中沉浸式购物，惠民助商新体验。";
    private String url = "http://app.shop.example/";

    private Share3DListener listener;

    /**
     * Built in showGoodPop and reused as the link thumbnail in share(); null until then.
     */
    private UMImage image;

    /**
     * Body shown in the popup's text view. Unlike content, it is never sent with the share.
     */
    private String text3D = "　　全球首创的有味生活3D商城，让您摘下负重的VR眼镜，实现在3D场景中沉浸式购物，惠民助商新体验。现在立即分享链接，凭分享截图联系客服，即可获得创业街地摊免费入驻资格！平台将为入驻商家提供免费服务！最终解释权归示例电子商务有限公司所有";

    public Share3DHelper(Context context) {
        this.context = context;
    }

    public void showGoodPop() {
        View parent = LayoutInflater.from(context).inflate(R.layout.pop_good_share, null);
        // Each call makes a new window and overwrites this reference, so later dismiss calls reach
        // only the latest popup.
        wPopupWindow = new WPopupWindow(parent);
        wPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // The large share image gets the logo as its own thumbnail before it is used as the web
        // thumbnail.
        image = new UMImage(context, R.mipmap.share_3d);
        image.setThumb(new UMImage(context, R.mipmap.ic_share_logo));

        parent.findViewById(R.id.img_wechat).setOnClickListener(this);
        parent.findViewById(R.id.img_weibo).setOnClickListener(this);
        parent.findViewById(R.id.img_friend).setOnClickListener(this);

        ImageView imgCode = parent.findViewById(R.id.img_code);


        TextView textView= parent.findViewById(R.id.tv_text);
        textView.setText(text3D);
        textView.setTextSize(12);
        textView.setGravity(Gravity.LEFT);

        ImageLoader.showTopRadius(context, imgCode,R.mipmap.share_3d, R.mipmap.ic_no_pic, 6);

        parent.findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wPopupWindow.dismiss();
            }
        });

        // Every close path ends here, both the delete button and each share. The window filter
        // call and the callback run only when a listener has been set.
        wPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    wPopupWindow.setWindowFilter(true, 1);
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.img_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.img_friend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.img_weibo:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }


    /**
     * 分享内容
     *
     * @param type 分享平台
     */
    private void share(SHARE_MEDIA type) {
        UMWeb web = new UMWeb(url);
        String text = titleText;
        String desText = content;
        web.setTitle(text);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desText);//描述

        // This cast fails unless the helper was built with an Activity context.
        ShareAction shareAction = new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(type)
                .setCallback(umShareListener) //回调监听器
                ;
        shareAction.share();
        // The popup closes as soon as the share starts, which fires the dismiss listener. Outcomes
        // reach umShareListener separately.
        wPopupWindow.dismiss();
    }


    public void setListener(Share3DListener listener) {
        this.listener = listener;
    }

    /**
     * Shared callback for every share. Each outcome is logged, and all but start also show a toast
     * through the stored context.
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
            LogUtils.e("platform" + ": " + platform + "分享成功");
            ToastUtils.toast(context, "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("platform" + ": " + platform + "分享失败");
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
            LogUtils.e("platform" + ": " + platform + "分享取消");
            ToastUtils.toast(context, "分享取消");
        }
    };

}
