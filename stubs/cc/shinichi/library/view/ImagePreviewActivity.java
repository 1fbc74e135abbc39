/*
 * Stand-in for cc.shinichi's preview screen (com.github.SherlockGougou:BigImageViewPager, JitPack,
 * not served here): a plain screen that shows the chosen image (loaded with Glide, the error
 * placeholder on failure) and its place in the list ("2/5"); a tap closes it.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_IMAGES = "stand_in_images";
    public static final String EXTRA_INDEX = "stand_in_index";
    public static final String EXTRA_ERROR_PLACEHOLDER = "stand_in_error_placeholder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        int errorPlaceHolder = getIntent().getIntExtra(EXTRA_ERROR_PLACEHOLDER, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView position = new TextView(this);
        position.setTextColor(Color.WHITE);
        root.addView(position, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);

        if (images == null || images.isEmpty()) {
            return;
        }
        position.setText((index + 1) + "/" + images.size());
        RequestOptions options = new RequestOptions();
        if (errorPlaceHolder != 0) {
            options = options.error(errorPlaceHolder);
        }
        // Only the image at index is loaded and there is no swiping between images, unlike the
        // library's preview, which pages through the whole list.
        Glide.with(this).load(images.get(index)).apply(options).into(image);
    }
}
