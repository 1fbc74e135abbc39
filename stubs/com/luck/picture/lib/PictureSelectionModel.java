/*
 * Stand-in for PictureSelector 2's PictureSelectionModel (com.github.LuckSiege:PictureSelector,
 * JitPack, not served here): the picker options the app sets; forResult starts the stand-in
 * gallery (PictureSelectorActivity) with the ones it uses.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int imageSpanCount = 4;
    private int selectionMode = 2;
    private boolean previewImage;
    private boolean isCamera;
    private boolean zoomAnim;
    private float sizeMultiplier;
    private String outputCameraPath;
    private boolean compress;
    private List<LocalMedia> selectionMedia;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        this.outputCameraPath = outputCameraPath;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, selectionMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        if (selectionMedia != null) {
            intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, new ArrayList<>(selectionMedia));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
