/*
 * Opens the picture selector for choosing local images, previews chosen paths and removes images
 * from a selection list. The picker calls need an Activity as the context, taken from the view in
 * the one-argument constructor. Previews accept an explicit context and fall back to that one.
 * Deletions are announced over EventBus rather than returned.
 */
package com.pro.ywsh.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cc.shinichi.library.ImagePreview;

import org.greenrobot.eventbus.EventBus;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.shop.R;
import com.pro.ywsh.base.BasePresenter;
import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.contract.ListContract;
import com.pro.ywsh.model.Event.DeleteImageEvent;

import java.util.List;

/**
 * 图片选择器
 */

public class ImagePickerPresenter extends BasePresenter implements ListContract {

    private ListContract.ListView2 view;

    private Context context;

    /**
     * Leaves view and context null, so the picker calls and the preview fallbacks get no context
     * unless the other constructor is used.
     */
    public ImagePickerPresenter() {

    }

    public ImagePickerPresenter(Callbacks.BaseView view) {
        super(view);
        this.view = (ListContract.ListView2)view;
        context = this.view.getContext();
    }

    public void openPicker(int maxSize) {
        // The stored context is cast to Activity, so the view must supply an Activity or this
        // throws ClassCastException.
        PictureSelector.create((Activity)context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void previewImages(Context context1, List<String> paths, int pos) {
        // A null or empty path list opens nothing.
        if (ListUtils.isEmpty(paths)) {
            return;
        }

        // A null context argument falls back to the view's context.
        ImagePreview.getInstance().setContext(context1 == null ? context : context1)
                .setIndex(pos)
                .setImageList(paths)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    public void previewImage(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        ImagePreview.getInstance().setContext(context == null ? this.context : context)
                .setImage(imagePath)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    public void openPickerWithSelection(List<LocalMedia> selectedImages, int selectionMode, int maxCount) {

        // Repeats the openPicker chain with the caller's values and also hands over the current
        // selection before launch.
        PictureSelector.create((Activity)context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .imageSpanCount(4)
                .selectionMode(selectionMode)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .selectionMedia(selectedImages) //已选中的图片集合
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    public void previewImage(String path) {
        // Passes a null context so the view's context is used.
        previewImage(null, path);
    }

    public void previewImages(List<String> paths, int position) {
        previewImages(null, paths, position);
    }

    //删除图片

    public void deleteImage(List<LocalMedia> mediaList, int position) {
        // The item at position is removed by index only when the list is non-empty; the event is
        // posted in every case, carrying the same list and position.
        if (!ListUtils.isEmpty(mediaList)) {
            mediaList.remove(position);
        }
        EventBus.getDefault().post(new DeleteImageEvent(mediaList, position));
    }
}
