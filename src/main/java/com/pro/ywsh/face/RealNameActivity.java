/*
 * Runs a real-name verification screen. On start it fetches the user's stored verification record
 * and requests an OCR access token, and the token callback then sets up the camera's native
 * quality control. Tapping either ID-card panel opens the OCR camera, and onActivityResult routes
 * the photo to recognizeIdCard. That method fills the name and number fields from the front side,
 * copies each side's image into the cache directory and stores its path in frontImagePath or
 * backImagePath. The commit button checks those fields and paths before uploading, and
 * showRealInfo lays out panels and the title from the record's status and live_status.
 */
package com.pro.ywsh.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ImageUtils;
import com.pro.ywsh.common.utils.PicFileUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.app.common.FileCacheManager;
import com.pro.ywsh.face.bean.RealInfoBean;
import com.pro.ywsh.face.event.FaceEventMsg;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.widget.BorderView.BorderTextView;

import java.io.File;
import java.text.ParseException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseAppActivity {

    //身份证
    private static final int REQUEST_CODE_CAMERA = 102;
    @BindView(R.id.etName)
    EditText etName;       //姓名
    @BindView(R.id.etIdCard)
    EditText etIdCard;     //身份证号
    @BindView(R.id.btn_commit)
    BorderTextView btn_commit;//下一步操作
    @BindView(R.id.ivIdCardFront)
    RelativeLayout ivIdCardFront;       //身份正面照
    @BindView(R.id.linearLayoutShowFront)
    RelativeLayout linearLayoutShowFront;   //身份正面照上传后显示
    @BindView(R.id.showIvIdCardFront)
    ImageView showIvIdCardFront;            //身份正面照预览
    @BindView(R.id.ivIdCardBack)
    RelativeLayout ivIdCardBack;            //身份反面照上传
    @BindView(R.id.linearLayoutShowBack)
    RelativeLayout linearLayoutShowBack;    //身份反面照上传后显示
    @BindView(R.id.showIvIdCardBack)
    ImageView showIvIdCardBack;                //身份反面照预览
    @BindView(R.id.layoutBg)
    LinearLayout layoutBg;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private static final int REQUEST_CODE_PICK = 103;


    /**
     * Copied from the trimmed text fields only when commit is pressed, just before validation and
     * upload.
     */
    private String userName;      //名字
    private String idCardNumber;  //身份证号码
    /**
     * Set only after recognizeIdCard has saved the front image into the cache. Commit refuses to
     * submit while it is empty, so a capture whose OCR call fails never counts as uploaded.
     */
    private String frontImagePath;  //身份证正面照路径
    private String backImagePath;   //身份证背面照路径

    /**
     * Server record set by loadRealInfo; it stays null unless the fetch returns a true status, and
     * onClick reads its status to skip straight to the liveness screen.
     */
    private RealInfoBean.ResultBean realInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initTitleBar() {
        setTitle("实名认证");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
    }


    /**
     * Closes this screen whenever a FaceEventMsg is posted, on the main thread; the message
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void faceEventMsg(FaceEventMsg msg) {
        finish();
    }


    /**
     * Hides the form until loadRealInfo decides what to show; the OCR token request and the record
     * fetch are both started here without waiting on each other.
     */
    @Override
    protected void initData() {
        layoutBg.setVisibility(View.GONE);
        initOcrAccessToken();
        loadRealInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results with RESULT_OK are handled, so a cancelled capture leaves both
        // stored image paths unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");

                // Uses the same PicFileUtils call that supplied outputFilePath when the camera was
                // launched, while the contentType extra set then decides which side is recognized.
                String filePath = PicFileUtils.getPicFile(getApplicationContext()).getAbsolutePath();

                LogUtils.error("filePath: "+filePath);
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front",filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back",filePath);
                    } else if ("bankCard".equals(contentType)) {
                        // 银行卡不做识别
                    }
                }
            }
        }
    }

    @OnClick({R.id.ivIdCardFront, R.id.ivIdCardBack, R.id.btn_commit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivIdCardFront:  //上传身份证正面照
                // 设置身份证正面拍照得到的图片路径
                intent = new Intent(getBindingActivity(), CameraActivity.class);
                // outputFilePath tells CameraActivity where to write the photo; the two native
                // flags go with the quality control that initCameraNative sets up.
                intent.putExtra("outputFilePath",
                        PicFileUtils.getPicFile(getBindingActivity()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                intent.putExtra("nativeEnable", true);
                intent.putExtra("nativeEnableManual", true);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);

                break;
            case R.id.ivIdCardBack:   //上传身份证反面照
                intent = new Intent(getBindingActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        PicFileUtils.getPicFile(getBindingActivity()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                intent.putExtra("nativeEnable", true);
                intent.putExtra("nativeEnableManual", true);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_commit:  //提交
                // A record with status 3 skips every check below and opens the liveness screen
                // without reading the form.
                if (realInfo != null) {
                    if (realInfo.status == 3) {
                        startActivity(FaceLivenessExpActivity.class);
                        return;
                    }
                }

                // Inputs are trimmed, so a field holding only spaces counts as empty.
                userName = etName.getText().toString().trim();
                idCardNumber = etIdCard.getText().toString().trim();

                if (TextUtils.isEmpty(userName)) {
                    showMessage("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardNumber)) {
                    showMessage("请输入身份证号码");
                    return;
                }

                try {
                    if(!StringUtils.isValidIdCard(idCardNumber)){
                        showMessage("请输入正确的身份证号码");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    showMessage("请输入正确的身份证号码");
                    return;
                }

                // The image paths are checked last; they are filled only by recognizeIdCard after
                // a non-null OCR result, not by merely taking a photo.
                if (TextUtils.isEmpty(frontImagePath)) {
                    showMessage("请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(backImagePath)) {
                    showMessage("请上传身份证反面照");
                    return;
                }

                submitRealInfo();
                break;
        }
    }

    //识别身份证
    private void recognizeIdCard(final String idCardSide,final String filePath) {
        LogUtils.error("filePath: "+filePath);
        // The side string is passed through as given ("front" or "back" from onActivityResult),
        // with direction detection on and a quality threshold of 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);  // 设置身份证正反面
        param.setDetectDirection(true);
        param.setImageQuality(20); // 设置质量阈值
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result does nothing: the panel stays in upload state and no path is
                // recorded.
                if (result != null) {

                    LogUtils.error("result: " + result.toString());
                    // Missing name or number values become empty strings, so a front-side result
                    // without them clears text the user had typed.
                    String name = "";
                    if (result.getName() != null) {
                        name = result.getName().toString();
                    }

                    String idCardNumber = "";
                    if (result.getIdNumber() != null) {
                        idCardNumber = result.getIdNumber().toString();
                    }

                    File file=new File(filePath);
                    Bitmap ss;
                    // Only the front side writes the text fields; the back side just swaps its
                    // panel and stores its image.
                    if ("front".equals(idCardSide)) {
                        etName.setText(name);
                        etIdCard.setText(idCardNumber);
                        etName.setSelection(etName.getText().length());
                        // The upload panel is swapped for the preview before the file check, so if
                        // the photo file is missing the preview stays empty and frontImagePath
                        // stays unset, which still blocks commit.
                        ivIdCardFront.setVisibility(View.GONE);
                        linearLayoutShowFront.setVisibility(View.VISIBLE);
                        if(!file.exists()){
                            return;
                        }
                        ss = BitmapFactory.decodeFile(filePath);
                        // The decoded photo is saved again under a fixed name in the cache
                        // directory, so every front capture reuses the same path; the path
                        // returned by saveBitmap becomes frontImagePath.
                        String fontPath=FileCacheManager.getInstance().getCacheDir()+"font"+".png";
                        LogUtils.error("fontPath: "+fontPath);
                        frontImagePath = ImageUtils.saveBitmap(ss, fontPath);
                        showIvIdCardFront.setImageBitmap(ss);

                    } else {
                        ivIdCardBack.setVisibility(View.GONE);
                        linearLayoutShowBack.setVisibility(View.VISIBLE);
                        if(!file.exists()){
                            return;
                        }
                        ss = BitmapFactory.decodeFile(filePath);
                        // Same as the front side but under its own fixed name, so the two sides
                        // never share a file.
                        String backPath=FileCacheManager.getInstance().getCacheDir()+"back"+".png";
                        LogUtils.error("backPath: "+backPath);
                        backImagePath = ImageUtils.saveBitmap(ss, backPath);
                        showIvIdCardBack.setImageBitmap(ss);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // An OCR error only shows a message; any preview and path from an earlier
                // successful capture are kept.
                showMessage("识别出错");
            }
        });
    }

    //查询用户实名信息
    private void loadRealInfo() {
        // Three outcomes: a true status stores the record, locks the text fields and lets
        // showRealInfo lay out the screen; a status string of "2" reveals the empty form for a
        // first submission; anything else, like a request error, shows the empty page.
        ApiClient.getInstance().fetchRealInfo(this, new ResultSubscriber() {
            @Override
            public void _onError(String msg) {
                showEmpty("网络出现错误", R.mipmap.icon_no_order);
            }

            @Override
            public void _onNext(BaseBean response) {
                // The cast relies on fetchRealInfo delivering a RealInfoBean.
                RealInfoBean bean = (RealInfoBean) response;
                showComplete();
                if (bean.isStatus()) {
                    realInfo = bean.result;

                    // Locked here, but showRealInfo unlocks them again for status 2 and for any
                    // status other than 1 and 3.
                    etName.setEnabled(false);
                    etIdCard.setEnabled(false);

                    etName.setText(realInfo.name);
                    etIdCard.setText(realInfo.id_card);

                    showRealInfo(realInfo);
                } else if ("2".equals(bean.getStatus())) {
                    layoutBg.setVisibility(View.VISIBLE);
                    btn_commit.setVisibility(View.VISIBLE);
                } else {
                    showEmpty("网络出现错误", R.mipmap.icon_no_order);
                }
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /**
     * Starts from a read-only layout with both server images previewed and every section visible,
     * then the switch adjusts it. Statuses 1 and 3 return early and keep that layout, while 2 and
     * unknown values fall through to the reset at the end.
     */
    private void showRealInfo(RealInfoBean.ResultBean info) {
        ImageLoaders.loadUrl(showIvIdCardFront, info.getFace_img());
        ImageLoaders.loadUrl(showIvIdCardBack, info.getNational_img());

        ivIdCardFront.setVisibility(View.GONE);
        ivIdCardBack.setVisibility(View.GONE);
        linearLayoutShowFront.setVisibility(View.VISIBLE);
        linearLayoutShowBack.setVisibility(View.VISIBLE);
        btn_commit.setVisibility(View.VISIBLE);
        layoutBg.setVisibility(View.VISIBLE);

        tv_title.setTextColor(gColor(R.color.redFE0D));

        //审核状态
        switch (info.status) {
            case 1:
                tv_title.setText("身份信息审核中");
                layoutBg.setVisibility(View.GONE);
                return;
            case 2:
                tv_title.setText("身份信息审核失败,请重新填写");
                break;
            case 3:
                layoutBg.setVisibility(View.GONE);


                //活体状态
                if (info.live_status == 3) {
                    tv_title.setText("身份信息");
                    tv_title.setTextColor(gColor(R.color.black));
                    btn_commit.setVisibility(View.GONE);
                } else if(info.live_status == 1){
                    tv_title.setText("身份信息审核中");
                    btn_commit.setVisibility(View.GONE);
                }else if(info.live_status == 2){
                    tv_title.setText("人脸认证未通过");
                    btn_commit.setVisibility(View.VISIBLE);
                }else{
                    tv_title.setText("请前往人脸认证");
                    btn_commit.setVisibility(View.VISIBLE);
                }

                return;
            default:
                tv_title.setText("请填写身份证上的信息");
                tv_title.setTextColor(gColor(R.color.black));
                break;
        }

        // Reached only for status 2 and unrecognized values: the text fields become editable and
        // the upload panels return. The server images are not copied into frontImagePath or
        // backImagePath, so both sides must be captured again before commit.
        etName.setEnabled(true);
        etIdCard.setEnabled(true);
        ivIdCardFront.setVisibility(View.VISIBLE);
        ivIdCardBack.setVisibility(View.VISIBLE);
        linearLayoutShowFront.setVisibility(View.GONE);
        linearLayoutShowBack.setVisibility(View.GONE);
    }

    //提交实名信息
    private void submitRealInfo() {

        // Sends the checked text and the two cached image paths, with null passed after the back
        // path. A true status opens the liveness screen and finishes this one; otherwise the
        // server's message is shown.
        ApiClient.getInstance().uploadRealNameImages(this, userName, idCardNumber, frontImagePath, backImagePath, null, new ResultSubscriber<BaseBean>(true) {
            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(BaseBean response) {
                if (response.isStatus()) {
                    startActivity(FaceLivenessExpActivity.class);
                    finish();
                } else {
                    showMessage(response.getMsg());
                }
            }

            @Override
            public void _onCompleted() {

            }
        });
    }


    private void initOcrAccessToken() {
        // initCameraNative runs only after the token arrives, because it reads the license from
        // the OCR instance; a failure is only logged.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                initCameraNative();
                LogUtils.error("初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtils.error("初始化失败");
            }
        }, getApplicationContext());
    }


    private void initOcrWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                initCameraNative();

                runOnUiThread(() -> showAuthSuccess());

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();

                runOnUiThread(() -> showAuthFailure());
            }

            private void showAuthFailure() {
                Toast.makeText(getBindingActivity(), "初始化认证失败", Toast.LENGTH_SHORT).show();
            }

            private void showAuthSuccess() {
                Toast.makeText(getBindingActivity(), "初始化认证成功", Toast.LENGTH_SHORT).show();
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /**
     * Failures reported by CameraNativeHelper.init are forwarded with their code to
     * onCameraInitError.
     */
    private void initCameraNative() {
        //初始化本地质量控制
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(), (errorCode, e) -> onCameraInitError(errorCode,e));
    }


    /**
     * Codes 10, 11 and 12 map to fixed log texts, and any other code is logged as its number. The
     * toast goes through runOnUiThread so it is shown on the main thread whichever thread reports
     * the error.
     */
    private void onCameraInitError(int errorCode, Throwable e) {
        String msg;
        switch (errorCode) {
            case 10:
                msg = "加载so失败，请确保apk中存在ui部分的so";
                break;
            case 11:
                msg = "授权本地质量控制token获取失败";
                break;
            case 12:
                msg = "本地质量控制";
                break;
            default:
                msg = String.valueOf(errorCode);
        }

        runOnUiThread(() -> showInitError());
        LogUtils.error("本地质量控制初始化错误，错误原因： " + msg);
    }


    private void showInitError() {
        Toast.makeText(getBindingActivity(), "初始化错误", Toast.LENGTH_SHORT).show();

    }

    /**
     * Releases the native camera helper and the OCR singleton before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        OCR.getInstance(this).release();
        super.onDestroy();
    }
}
