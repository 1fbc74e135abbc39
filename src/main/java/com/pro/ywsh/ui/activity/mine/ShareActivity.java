/*
 * Screen that shows a QR code for a fixed share link and lets the user share it. initView picks a
 * logo, using the cached bitmap at the path stored in SPUtils when one loads and the bundled
 * ic_logo resource otherwise, and draws it into the QR code shown in img_code. The share button
 * opens ShareHelper's chooser for the same link, and onActivityResult forwards results to
 * UMShareAPI so the share SDK gets them. Saving runs on a background thread and reports back
 * through a main-thread handler with SAVE_SUCCESS or SAVE_FAILURE.
 */
package com.pro.ywsh.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.BitmapUtils;
import com.pro.ywsh.common.utils.LocalCacheUtil;
import com.pro.ywsh.common.utils.SPUtils;
import com.pro.ywsh.widget.ShareHelper;
import com.pro.ywsh.widget.WPopupWindow;
import com.pro.ywsh.zxing.utils.QrUtils;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseAppActivity {
    /**
     * File name passed to saveBmp2Gallery when a fresh snapshot of ll_top is saved.
     */
    public static String PIC_NAME = "share";
    /**
     * Message codes read by handler; the save thread itself sends SAVE_FAILURE when it catches an
     * exception.
     */
    public static final int SAVE_SUCCESS = 1;
    public static final int SAVE_FAILURE = -1;
    @BindView(R.id.img_code)
    ImageView img_code;
    /**
     * Text encoded in the QR code and also passed to sharing and copying, so all three stay
     * consistent.
     */
    private String codeText = "https://www.baidu.com";

    private Bitmap logo;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    private String PIC_PATH;
    /**
     * Created while the activity is built on the main thread, so handleMessage and showMessage run
     * on the UI thread even when the save thread sends the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    showMessage("保存图片成功");
                    break;
                case SAVE_FAILURE:
                    showMessage("保存图片失败");
                    break;
            }
        }
    };

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        setTitle("分享APP");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();

        String logPath = SPUtils.getLogPath(this);
        // An empty or missing path skips the cache; a failed load also leaves logo null, which the
        // next check covers.
        if (!TextUtils.isEmpty(logPath)){
            logo = LocalCacheUtil.getBitmapFromLocal(this, logPath);
        }

        if (logo == null) {
            logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo, null);
        }

        // logo is non-null here, because the resource fallback fills it when the cache gives
        // nothing.
        Bitmap b = QrUtils.createQRCode(codeText, 586, 586, logo);
        img_code.setImageBitmap(b);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sharing goes straight to ShareHelper's chooser with codeText.
     */
    @OnClick({R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                new ShareHelper(getBindingActivity(), codeText).choosePop();
                break;
        }
    }

    /**
     * Bottom popup offering share, save, copy and cancel; every action dismisses it.
     */
    private void showPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        final WPopupWindow wPopupWindow = new WPopupWindow(popView);
        wPopupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        popView.findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wPopupWindow.dismiss();
                new ShareHelper(getBindingActivity(), codeText).choosePop();
            }
        });

        popView.findViewById(R.id.rl_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveBitmap returns at once after starting its thread, so the popup closes while
                // saving still runs.
                saveBitmap();
                wPopupWindow.dismiss();
            }
        });

        popView.findViewById(R.id.rl_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtils.copy(codeText, getBindingActivity());
                wPopupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wPopupWindow.dismiss();
            }
        });

    }

    /**
     * When a bitmap already exists at PIC_PATH it is saved as it is; otherwise ll_top is captured
     * as a bitmap and saved under PIC_NAME. Both calls receive handler, and any exception posts
     * SAVE_FAILURE instead of ending the thread.
     */
    private void saveBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtils.getDiskBitmap(PIC_PATH);
                    if (bitmap == null) {
                        bitmap = BitmapUtils.getViewBitmap(ll_top);
                        BitmapUtils.saveBmp2Gallery(getBindingActivity(), bitmap, PIC_PATH, handler, PIC_NAME);
                    } else {
                        BitmapUtils.saveBmp2Gallery(getBindingActivity(), bitmap, PIC_PATH, handler);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a share started through ShareHelper can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
