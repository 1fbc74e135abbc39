/*
 * Lets the user review one purchased goods item: three star ratings, text of up to 120 counted
 * characters, up to nine photos, and an anonymous toggle. The item comes in through the launching
 * intent, and initData fills in the header from it. Taps in the photo grid open the picker, a
 * preview or a delete through ImagePickerPresenter. Picker results come back in onActivityResult
 * and deletions in deleteImageEvent. Both update the two parallel lists, imagePaths and
 * selectedMedia. The title bar's right button sends everything in a single submitEvaluation call.
 * On success, an AssessSuccessEvent is posted and the screen closes.
 */
package com.pro.ywsh.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.contract.ListContract;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.AssessSuccessEvent;
import com.pro.ywsh.model.Event.DeleteImageEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.OrderGoodsBean;
import com.pro.ywsh.presenter.ImagePickerPresenter;
import com.pro.ywsh.ui.adapter.PhotoGridAdapter;
import com.pro.ywsh.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布评论
 */
public class PublishAssessActivity extends BaseAppActivity implements ListContract.ListView2 {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.tvUnknown)
    TextView tvUnknown;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvContentNum)
    TextView tvContentNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myRatingBar1)
    MyRatingBar ratingBar1;
    @BindView(R.id.myRatingBar2)
    MyRatingBar ratingBar2;
    @BindView(R.id.myRatingBar3)
    MyRatingBar ratingBar3;
    /**
     * Read from the intent in initData. It is null when the extra is missing, and then the header
     * stays empty and submitting does nothing.
     */
    private OrderGoodsBean goods;


    /**
     * File paths shown in the grid and uploaded with the review. A picker result rebuilds the
     * list, and a delete event shrinks it by index.
     */
    private List<String> imagePaths = new ArrayList<>();
    private ImagePickerPresenter mediaPicker;
    /**
     * The selection in the picker's own form. It is handed back when the picker reopens, so
     * earlier choices stay selected. It must stay in step with imagePaths.
     */
    private List<LocalMedia> selectedMedia;
    private PhotoGridAdapter imageAdapter;
    /**
     * Starts false. Each tap on tvUnknown flips it, and submission sends "1" for true and "0" for
     * false.
     */
    private boolean anonymous; //是否匿名

    /**
     * Puts the bean under the "intent_data" key, which initData reads back with
     * getSerializableExtra. Both sides must use the same key.
     */
    public static void startActivity(Context context, OrderGoodsBean bean){
        Intent intent = new Intent(context, PublishAssessActivity.class);
        intent.putExtra("intent_data",bean);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_assess;
    }

    /**
     * Runs on the main thread. It takes the event's list as the new selection and removes the path
     * at event.position by index. For example, with paths [a, b, c] and position 1, the grid then
     * shows [a, c].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteImageEvent(DeleteImageEvent event) {
        selectedMedia = event.list;
        imagePaths.remove(event.position);
        imageAdapter.setData(imagePaths);
    }

    /**
     * viewTag 0 is a tap on a grid cell and viewTag 1 is a tap on a cell's delete control. Any
     * other tag is ignored.
     */
    public ViewTags.PositionClickListener onClickListener = new ViewTags.PositionClickListener() {
        @Override
        public void onPositionClick(View view, int viewTag, int dataPosition, int fromPosition) {
            switch (viewTag) {
                case 0:
                    // A position equal to the list size lies just past the last image. With 4
                    // paths, position 4 asks to add a photo, and positions 0 to 3 preview an
                    // existing one.
                    if (dataPosition == imagePaths.size()) {
                        // Checked before the picker opens. With 9 paths already present, the add
                        // tap only shows a message.
                        if (imagePaths.size() >= 9 ) {
                            showMessage("最多只能选择9张图片");
                            return;
                        }
                        mediaPicker.openPickerWithSelection(selectedMedia, 2, 9);
                    } else {
                        mediaPicker.previewImages(imagePaths, dataPosition);
                    }
                    break;
                case 1:
                    // imagePaths is not changed here. It shrinks only when deleteImageEvent runs.
                    mediaPicker.deleteImage(selectedMedia, dataPosition);
                    break;
            }
        }

    };


    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    /**
     * Recounts after each edit. For example, 15 characters show "15/120". The count is only
     * displayed; nothing here stops input past 120.
     */
    @OnTextChanged(value = R.id.etContent, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextChangeAfter(Editable editable) {
        int content = editable.length();
        tvContentNum.setText("" + content + "/120");
    }

    @Override
    protected void initWidgets() {
        getStatusBarConfig().statusBarDarkFont(true).keyboardEnable(true).statusBarColorInt(gColor(R.color.white)).init();
        initTitle("发表评论", "提交");
        titleBar.setRightColor(gColor(R.color.redFE0D));
        // Created here because the grid listener and picker results depend on it.
        mediaPicker = new ImagePickerPresenter(this);
    }

    @Override
    protected void initData() {
        goods = (OrderGoodsBean) getIntent().getSerializableExtra("intent_data");
        // Lays the photos out in rows of three. The listener is set on the adapter so grid taps
        // reach onClickListener above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new PhotoGridAdapter(this);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnClickListener(onClickListener);
        if (goods != null){
            ImageLoaders.loadUrl(ivImage, StringUtils.getImageUrl(goods.original_img));
            tvGoodsName.setText(goods.goods_name);
            tvSpecs.setText(goods.spec_key_name);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Logs the three rating values before the null check, so they are logged even when nothing
        // is sent.
        LogUtils.error("ratingBar1: " + ratingBar1.getCurrentNum());
        LogUtils.error("ratingBar2: " + ratingBar2.getCurrentNum());
        LogUtils.error("ratingBar3: " + ratingBar3.getCurrentNum());
        // Without the intent bean there is no order id, goods id or rec_id to send, so the request
        // is skipped.
        if (goods == null){
            return;
        }
        submitAssessment();
    }

    /***提交评论*/
    private void submitAssessment(){
        // Sends the three ratings as strings, "1" or "0" for anonymity, rec_id made into a string
        // by concatenation, and the current imagePaths list.
        ApiClient.getInstance().submitEvaluation(goods.order_id,goods.goods_id,etContent.getText().toString(),
                anonymous ? "1" : "0","" + goods.rec_id,String.valueOf(ratingBar1.getCurrentNum()),
                String.valueOf(ratingBar2.getCurrentNum()),String.valueOf(ratingBar3.getCurrentNum()),imagePaths,
                new ResultSubscriber<BaseBean>(true) {
                    @Override
                    public void _onError(String e) {

                    }

                    @Override
                    public void _onCompleted() {

                    }

                    @Override
                    public void _onNext(BaseBean result) {
                        // On success, it posts AssessSuccessEvent and finishes. The server's
                        // message is shown on both success and failure.
                        if (result.isStatus()){
                            EventBus.getDefault().post(new AssessSuccessEvent());
                            finish();
                        }
                        showMessage(result.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Handles only results returned under request code 188. Other request codes, and
                // results that are not RESULT_OK, are ignored.
                case 188:
                    List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                    if (!ListUtils.isEmpty(selectedList)) {
                        // A non-empty result replaces every earlier path and the selection rather
                        // than appending to them. An empty result leaves both in place.
                        imagePaths.clear();
                        for (LocalMedia media : selectedList) {
                            // A path is added only when the media item's k() returns true, and the
                            // path it adds is c(). Other items stay in selectedMedia but do not
                            // appear in the grid.
                            if (media.isCompressed()) {
                                imagePaths.add(media.getCompressPath());
                            }
                        }
                        selectedMedia = selectedList;
                    }
                    imageAdapter.setData(imagePaths);
                    break;
            }
        }
    }

    /**
     * 切换是否匿名
     */
    @OnClick({R.id.tvUnknown})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvUnknown:
                // The icon is chosen from the value before the flip. When the value is false, the
                // selected icon is shown and the value becomes true.
                tvUnknown.setCompoundDrawablesWithIntrinsicBounds(anonymous ? getResources().getDrawable(R.mipmap.icon_unselect) :
                        getResources().getDrawable(R.mipmap.icon_select),null,null,null);
                anonymous = !anonymous;
                break;
        }
    }
}
