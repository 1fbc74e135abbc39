/*
 * Drives image picking and full-screen preview for a photo view. It takes its Context from the
 * view it is built with and opens the PictureSelector gallery for a result. Picks come back to the
 * hosting Activity's result handler under request code PictureConfig.CHOOSE_REQUEST, so that
 * Activity must handle that code. Previews show one URL or a list of URLs in ImagePreview.
 * Deletion changes the caller's own list and announces the change on the default EventBus instead
 * of returning anything.
 */
package com.pro.ywsh.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cc.shinichi.library.ImagePreview;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.base.BasePresenterIml;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.Event.DeleteImageEvent;
import com.pro.ywsh.view.PhotoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoPresenter extends BasePresenterIml implements PhotoView {
    private Context mContext;
    private PhotoView.IPhotoView mView;

    /**
     * Leaves mView and mContext null, so only the showBigImage overloads that are given a non-null
     * Context avoid relying on them.
     */
    public PhotoPresenter() {
    }

    /**
     * The view must implement PhotoView.IPhotoView or the cast throws ClassCastException. Its
     * Context is cached once here, and chooseImage needs it to be an Activity.
     */
    public PhotoPresenter(BaseContract.BaseView view) {
        super(view);
        mView = (PhotoView.IPhotoView) view;
        mContext = mView.getContext();
    }

    @Override
    public void chooseImage(List<LocalMedia> medias, int selectType, int maxSize) {
        // Passes the caller's current medias as preselected, so the gallery reopens with them
        // already ticked. maxSize caps the total selection, and selectType goes straight to
        // selectionMode.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize)
                .imageSpanCount(4)
                .selectionMode(selectType)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .selectionMedia(medias)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void chooseImage(int selectType) {
        // The same picker without preselection and with a fixed cap of three images.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .imageSpanCount(4)
                .selectionMode(selectType)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void showBigImage(List<String> urls, int position) {
        // Passing null makes the three-argument overload fall back to the cached mContext.
        showBigImage(null, urls, position);
    }

    @Override
    public void showBigImage(Context context, List<String> urls, int position) {
        // Nothing opens when Utils.isEmpty reports the list empty. position goes to setIndex
        // unchecked, so with three URLs, 2 opens on the third image.
        if (Utils.isEmpty(urls)) {
            return;
        }
        ImagePreview.getInstance()
                .setContext(context == null ? mContext : context)
                .setIndex(position)
                .setImageList(urls)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    @Override
    public void showBigImage(String url) {
        showBigImage(null, url);
    }

    @Override
    public void showBigImage(Context context, String url) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePreview
                .getInstance()
                .setContext(context == null ? mContext : context)
                .setImage(url)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    @Override
    public void deletrImage(List<LocalMedia> medias, int pos) {
        // The item at pos is removed only when the list is non-empty, but the event is posted
        // either way. The event carries the same list object, so subscribers see the
        // already-shortened list together with the removed index.
        if (!Utils.isEmptyList(medias)) {
            medias.remove(pos);
        }
        EventBus.getDefault().post(new DeleteImageEvent(medias, pos));
    }
}
