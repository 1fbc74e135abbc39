/*
 * Shows the stored user name and avatar and lets the user rename themselves or pick a new avatar.
 * initData fills the views from UserManager, and the name field starts disabled until the edit
 * icon toggles it. The change button saves a modified name through the server and finishes on
 * success. A picked image comes back in onActivityResult, and its compressed copy is uploaded by
 * updateHeadImg, which then updates the avatar view and the stored path.
 */
package com.pro.ywsh.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.UpdateHeadImgBean;
import com.pro.ywsh.presenter.PhotoPresenter;
import com.pro.ywsh.view.PhotoView;

import java.util.List;

public class UserInfoActivity extends BaseAppActivity implements PhotoView.IPhotoView {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.etName)
    TextView etName;

    private PhotoPresenter presenter;
    /**
     * Tracks whether the name field is editable. Each tap on the edit icon flips it and applies it
     * to the field.
     */
    private boolean isSelect;
    /**
     * The name read from UserManager at load. tvChange compares against it to decide whether
     * anything changed.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();

        setTitle("个人信息");

        presenter = new PhotoPresenter(this);
    }

    @Override
    protected void initData() {
        name = UserManager.getUserName(this);
        String headImg = UserManager.getHeadImg(this);

        etName.setText(name);
        // The field stays read-only until the edit icon is tapped.
        etName.setEnabled(false);

        ImageLoader.loadImage(iv_head, StringUtils.getImgPath(headImg));
    }

    @OnClick({R.id.ll_head, R.id.tvChange, R.id.ivEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                presenter.chooseImage(1);
                break;
            case R.id.ivEdit:
                isSelect = !isSelect;
                etName.setEnabled(isSelect);
                break;
            case R.id.tvChange:
                // Finishes without a request only when the stored name is non-empty and unchanged.
                // For example, a stored "Li" with the field still "Li" just closes. With an empty
                // stored name, every tap goes to updateUserInfo.
                if (!TextUtils.isEmpty(name) && name.equals(etName.getText().toString())) {
                    finish();
                } else
                    updateUserInfo();
                break;
        }
    }

    private void updateUserInfo() {
        // An empty field shows a prompt and sends no request.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showMessage("请输入姓名");
            return;
        }
        HttpSend.getIns().updateUserInfo(etName.getText().toString(), new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean o) {
                // The activity finishes only on success, but the server message is shown in both
                // cases.
                if (o.isStatus()) {
                    finish();
                }
                showMessage(o.getMsg());
            }

            @Override
            public void _onError(String e) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are RESULT_OK and carry CHOOSE_REQUEST are handled. Any other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);

                    if (!Utils.isEmptyList(mediaList)) {
                        for (LocalMedia localMedia : mediaList) {
                            String realPath = localMedia.getPath();
                            // Only compressed picks are uploaded, and each compressed item in the
                            // list starts its own upload request.
                            if (localMedia.isCompressed()) {
                                updateHeadImg(realPath, localMedia.getCompressPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void updateHeadImg(String realPath,String compressPath) {
        // The compressed file is what gets sent to the server.
        HttpSend.getIns().uploadHeadPic(compressPath,
                new RxMySubscriber<UpdateHeadImgBean>(true) {
                    @Override
                    public void _onNext(UpdateHeadImgBean o) {
                        if (o.isStatus()) {
                            // The view shows the local original file. UserManager instead stores
                            // the server's head_pic passed through getImgPath, so later screens
                            // load the uploaded copy.
                            ImageLoader.loadImage(iv_head, realPath, R.mipmap.icon_me);

                            UserManager.setHeadImg(getBindingActivity(), StringUtils.getImgPath(o.result.head_pic));
                        }
                        showMessage(o.getMsg());
                    }

                    @Override
                    public void _onError(String e) {
                    }

                    @Override
                    public void _onCompleted() {
                    }
                });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
