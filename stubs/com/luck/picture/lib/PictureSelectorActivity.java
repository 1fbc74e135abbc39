/*
 * Stand-in for PictureSelector 2's gallery screen (com.github.LuckSiege:PictureSelector, JitPack,
 * not served here). It is a device: instead of showing the phone's gallery it makes one image for
 * the purpose (a small PNG written to the app's cache dir, under picture_selector/) and returns it
 * with RESULT_OK as the pick. The earlier selection handed in is kept in front of it, as the real
 * gallery keeps it ticked, unless single mode is asked for or the maximum is already reached
 * (then the earlier selection comes back unchanged). The compressed path is the same small file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import standin.image.PlaceholderPng;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "stand_in_max_select_num";
    static final String EXTRA_MODE = "stand_in_selection_mode";
    static final String EXTRA_COMPRESS = "stand_in_compress";
    static final String EXTRA_SELECTED = "stand_in_selection_media";

    private static final int SIZE = 240;
    private static int made;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int max = in.getIntExtra(EXTRA_MAX, 9);
        int mode = in.getIntExtra(EXTRA_MODE, 2);
        boolean compress = in.getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> earlier = in.getParcelableArrayListExtra(EXTRA_SELECTED);

        ArrayList<LocalMedia> result = new ArrayList<>();
        if (mode != PictureConfig.SINGLE && earlier != null) {
            result.addAll(earlier);
        }
        if (mode == PictureConfig.SINGLE || result.size() < max) {
            try {
                File image = makeImage();
                String path = image.getAbsolutePath();
                result.add(new LocalMedia(path, compress ? path : null, compress));
            } catch (IOException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A square PNG with a coloured diagonal band, a new file each time. */
    private File makeImage() throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int n;
        synchronized (PictureSelectorActivity.class) {
            n = ++made;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + n + ".png");
        PlaceholderPng.write(file, SIZE, SIZE, (x, y) -> Math.abs(x - y) < 30 ? 0xE8603C : 0xF3EFE6);
        return file;
    }
}
