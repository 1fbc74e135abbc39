/*
 * Stand-in for cc.shinichi's ImagePreview (com.github.SherlockGougou:BigImageViewPager, JitPack,
 * not served here): keeps the preview settings the app makes and start() opens the stand-in
 * preview screen (view.ImagePreviewActivity) on the chosen image.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static ImagePreview instance;

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private int errorPlaceHolder;
    private boolean showDownButton = true;

    private ImagePreview() {
    }

    public static synchronized ImagePreview getInstance() {
        if (instance == null) {
            instance = new ImagePreview();
        }
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setImage(String image) {
        this.imageList = new ArrayList<>();
        this.imageList.add(image);
        this.index = 0;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /**
     * Drag-close, up-drag-close and the download button are stored but never passed to the
     * preview, so this stub's screen offers none of them, unlike the library, whose preview
     * honours those settings.
     */
    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, Math.max(0, Math.min(index, imageList.size() - 1)));
        intent.putExtra(ImagePreviewActivity.EXTRA_ERROR_PLACEHOLDER, errorPlaceHolder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
