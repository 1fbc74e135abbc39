/*
 * Extends the face library's liveness activity to act on the detection result. After a successful
 * liveness run, the image stored under "bestImage0" is written to a file and uploaded. The
 * outcome, or a timeout status, is shown in a non-cancelable dialog whose confirm button closes
 * the screen and, after a success, opens the contract web page. A successful upload also posts
 * FaceVerifiedEvent and calls UserPrefs.setRealStatus with 3.
 */
package com.pro.ywsh.face;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ImageUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.face.event.FaceVerifiedEvent;
import com.pro.ywsh.face.widget.PromptDialog;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    private PromptDialog dialog;

    /**
     * 恢复摄像头预览
     */
    private void restartPreview() {
        // 继续预览
        startPreview();
    }

    private void uploadFace(String images) {
        // The four empty strings are passed as they are, so only the saved image file carries
        // data.
        ApiClient.getInstance().uploadRealNameImages(this,
                "",
                "",
                "",
                "",
                ImageUtils.saveBase64ToFile(this, images),
                new ResultSubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean baseBean) {
                        if (baseBean.isStatus()) {
                            EventBus.getDefault().post(new FaceVerifiedEvent());
                            showResultDialog("人脸认证", "认证成功",true);
                            UserPrefs.setRealStatus(FaceLivenessExpActivity.this, 3);
                        }else {
                            showResultDialog("人脸认证", baseBean.getMsg(),false);
                        }

                    }

                    @Override
                    public void _onCompleted() {

                    }

                    @Override
                    public void _onError(String msg) {
                        // Network or server errors show a fixed failure message rather than the
                        // server's text.
                        showResultDialog("人脸认证", "认证失败",false);
                    }
                });
    }

    private void showResultDialog(String title, String message,boolean success) {
        // The dialog is built only on the first call. Later calls reuse that same dialog and show
        // it again.
        if (dialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(this);
            builder.setTitle(title).setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (success){
                                // After a success the contract web page is started before this
                                // screen finishes, so the user continues there.
                                ActivityLauncher.startWebContract(FaceLivenessExpActivity.this,
                                        "合同协议", "http://app.example//index.php?m=api&c=article&a=service_agreement&doc_code=agreement",
                                        "下一步");
                            }

                            dialog.dismiss();
                            finish();
                        }
                    });
            dialog = builder.create();
            // The dialog is not cancelable, so its confirm button is the only way to close it and
            // finish the activity.
            dialog.setCancelable(false);
        }
        // Dismissing first lets a dialog that is already showing be shown again without stacking.
        dialog.dismiss();

        dialog.show();
    }

    /**
     * base64 位图
     */
    private static Bitmap decodeBase64Bitmap(String base64) {
        // base64 转换为二进制数组
        byte[] byteArray = Base64Utils.decode(base64, 2);
        // 依据图片的 byte 数组拼装成 bitmap 的内存图
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // mIsCompletion comes from the parent class, and both it and an OK status are required
        // before uploading. Every image in the map is logged, but only the one under "bestImage0"
        // is uploaded.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            for (Map.Entry<String, String> entry : base64ImageMap.entrySet()) {
                LogUtils.error(entry.getValue());
                if("bestImage0".equals(entry.getKey())){
                    uploadFace(entry.getValue());
                }
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // Only the three timeout statuses show a dialog here. Other error statuses get no
            // dialog from this method.
            showResultDialog("人脸认证", "认证超时",false);
        }
    }

}
