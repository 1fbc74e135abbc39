/*
 * Builds one gallery page view that shows either a video player, for entries of type 1, or a plain
 * image for any other entry. Every call receives the whole gallery list and picks its own entry by
 * position. Either constructor can be used. Without the Context constructor, the inflater comes
 * from the context passed to createView. On Wi-Fi, a video page calls k() on its player half a
 * second after the view is built.
 */
package com.pro.ywsh.widget.BannerHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.pro.shop.R;
import com.pro.ywsh.common.utils.NetworkUtils;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.widget.videoplayer.VideoPlayerController;
import com.pro.ywsh.common.image.ImageLoaders;

import java.util.List;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class CustomVideoViewHolder implements BannerViewHolder<List<GoodsDetailsBean.ResultBean.GalleryBean>> {
    /**
     * Set only by the Context constructor; when it is null, createView inflates with the context
     * it receives.
     */
    private LayoutInflater inflater;

    /**
     * Set only by the String constructor and handed to the video controller as its title; it stays
     * null after the Context constructor.
     */
    private String title;

    public CustomVideoViewHolder(Context context){
        inflater= LayoutInflater.from(context);
    }

    public CustomVideoViewHolder(String title){
        this.title = title;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(Context context, int position, List<GoodsDetailsBean.ResultBean.GalleryBean> data,boolean selected) {
        View view = (inflater == null ? LayoutInflater.from(context) : inflater).inflate(R.layout.banner_item, null);
        LinearLayout llGroup = view.findViewById(R.id.ll_group);
        ImageView imageView = view.findViewById(R.id.image);
        final VideoPlayer mNiceVideoPlayer = view.findViewById(R.id.nice_video_player);

        // position indexes the full list, so it must be below data.size(). A null entry returns
        // the layout exactly as inflated, with neither view adjusted.
        GoodsDetailsBean.ResultBean.GalleryBean data1 = data.get(position);
        if(data1 !=null){
            if(data1.type == 1){
                llGroup.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                mNiceVideoPlayer.setPlayerType(222);
                mNiceVideoPlayer.setUp(data1.getImage_url(), null);
                VideoPlayerController controller = new VideoPlayerController(context);
                // The controller image always comes from the first gallery entry, whichever
                // position this page shows.
                controller.setImage(data.get(0).getImage_url());
                controller.setHasFlag(selected);
                controller.setTitle(title);
                mNiceVideoPlayer.setController(controller);
                // The delayed call is scheduled only when Wi-Fi is connected; on other networks
                // the player is set up but nothing further is called on it here.
                if (NetworkUtils.isWifiConnected(context)) {
                    mNiceVideoPlayer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNiceVideoPlayer.start();
                        }
                    }, 500);
                }
            }else{
                llGroup.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoaders.loadUrl(imageView, data1.getImage_url());
            }
        }
        return view;
    }
}
