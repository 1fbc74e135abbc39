/*
 * Collects a photo and a contract file from the user, shows previews of both and uploads them.
 * Tapping the photo area opens the image picker, and tapping the contract area opens the system
 * file chooser. onActivityResult stores the chosen paths in photoPath and filePath and updates the
 * previews. The add button submits only when both paths are set. On a successful response the
 * activity posts ContractSubmittedEvent and closes.
 */
package com.pro.ywsh.face;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.FileUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.contract.ListContract;
import com.pro.ywsh.face.event.ContractSubmittedEvent;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.presenter.ImagePickerPresenter;
import com.pro.ywsh.widget.BorderView.BorderRelativeLayout;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同上传
 */
public class ContractSubmitActivity extends BaseAppActivity implements ListContract.ListView2 {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.iv_contract)
    ImageView iv_contract;

    @BindView(R.id.iv_contract_add)
    ImageView iv_contract_add;

    @BindView(R.id.iv_contract_photo)
    ImageView iv_contract_photo;

    @BindView(R.id.rl_camera)
    BorderRelativeLayout rl_camera;

    @BindView(R.id.rl_contract)
    BorderRelativeLayout rl_contract;

    private ImagePickerPresenter picker;

    private static final String MIME_PDF = "application/pdf";

    /**
     * Matched as suffixes against the lowercase copy of the picked path.
     */
    private final String[] SUPPORTED_EXTENSIONS = {".pdf", ".png", ".jpg"};
    private String photoPath;
    private String filePath;
    /**
     * Passed to startActivityForResult in openFilePicker so that onActivityResult can tell the
     * chooser's result apart.
     */
    private static final int REQUEST_CODE_PICK_FILE = 3940;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_submit;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initData() {
        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .init();
        setTitle("上传资料");
        // The presenter is created here, so the picker calls in onClick depend on initData having
        // run.
        picker = new ImagePickerPresenter(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves any earlier selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // image picker result
                case 188:
                    // Each selected item that passes the check below overwrites photoPath and the
                    // preview, so when several items pass, the last one is kept.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!ListUtils.isEmpty(selectList)) {
                        for (LocalMedia m : selectList) {
                            String m_Path = m.getPath();
                            if (m.isCompressed()) {
                                photoPath = m.getCompressPath();
                                iv_photo.setVisibility(View.VISIBLE);
                                rl_camera.setVisibility(View.GONE);
                                LogUtils.error("图片path: " + m_Path);
                                ImageLoaders.loadImage(iv_photo, m_Path);
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_PICK_FILE:
                    Uri uri = data.getData();
                    // A file-scheme Uri already carries the filesystem path. Any other Uri is
                    // resolved through FileUtils, with the resolver chosen by platform version:
                    // one above API 19, another at 19 and below.
                    if ("file".equalsIgnoreCase(uri.getScheme())) {
                        filePath = uri.getPath();
                    } else if (Build.VERSION.SDK_INT > 19) {
                        filePath = FileUtils.getPathFromUri(this, uri);
                    } else {
                        filePath = FileUtils.getPathFromUriLegacy(this, uri);
                    }

                    // Only the lowercase copy is used for the type checks, so "Contract.PDF"
                    // passes as ".pdf". filePath keeps its original case for loading and upload.
                    String name = filePath.toLowerCase();

                    LogUtils.error("文件name: " + name);

                    if (isSupportedType(name)) {
                        showFile(name);
                    } else {
                        Toast.makeText(this, "暂不支持文件类型", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    private void showFile(String name) {
        // A path ending in "pdf" shows the PDF icon in the contract slot. The other accepted
        // types, png and jpg, are loaded as an image from filePath.
        if (name.endsWith("pdf")) {
            iv_contract_add.setVisibility(View.GONE);
            iv_contract_photo.setVisibility(View.GONE);
            rl_contract.setVisibility(View.VISIBLE);
            iv_contract.setVisibility(View.VISIBLE);
            iv_contract.setImageResource(R.drawable.icon_submit_pdf);
        } else {
            iv_contract_photo.setVisibility(View.VISIBLE);
            rl_contract.setVisibility(View.GONE);
            ImageLoaders.loadImage(iv_contract_photo, filePath);
        }
        LogUtils.error("文件path: " + filePath);
    }

    private boolean isSupportedType(String name) {
        for (String ext : SUPPORTED_EXTENSIONS)
            if (name.endsWith(ext)) return true;
        return false;
    }

    @OnClick({R.id.iv_photo, R.id.rl_camera, R.id.iv_contract_photo, R.id.rl_contract, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
            case R.id.rl_camera:
                // Asks the presenter for a picker limited to one item.
                picker.openPicker(1);
                break;
            case R.id.iv_contract_photo:
            case R.id.rl_contract:
                openFilePicker();
                break;
            case R.id.iv_add:
                // The photo is checked before the contract file, so a user who is missing both
                // sees the photo prompt first.
                if (TextUtils.isEmpty(photoPath)) {
                    toast("请上传手持身份证照片");
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    toast("请上传合同文件");
                    return;
                }
                uploadContract();
                break;
        }
    }

    private void uploadContract() {
        ApiClient.getInstance().uploadContract(this, "1",
                photoPath,
                filePath,
                new ResultSubscriber<BaseBean>(true) {

                    @Override
                    public void _onNext(BaseBean o) {
                        // The server message is shown whether or not the upload succeeded. On
                        // success the event is posted first, so other screens can react before
                        // this one closes.
                        if (o.isStatus()) {
                            EventBus.getDefault().post(new ContractSubmittedEvent());
                            finish();
                        }
                        toast(o.getMsg());
                    }

                    @Override
                    public void _onCompleted() {

                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    private void openFilePicker() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);

        String[] mimeTypes = {MIME_PDF};
        String microMsg = "tencent/MicroMsg/Download";
        String wechat_download_path = FileUtils.getStoragePath();
        // When the download folder below FileUtils.getStoragePath exists, its Uri is set as the
        // intent data so the chooser can start there. Otherwise only the type is set.
        if (!TextUtils.isEmpty(wechat_download_path)) {//微信下载目录
            wechat_download_path = wechat_download_path + File.separator + microMsg;
            File path_file = new File(wechat_download_path);
            if (path_file.exists()) {
                chooseFile.setDataAndType(FileUtils.getUriForFile(this, path_file), "application/*");
            } else {
                chooseFile.setType("application/*");
            }
        } else {
            chooseFile.setType("application/*");
        }

        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(chooseFile, REQUEST_CODE_PICK_FILE);
    }
}
