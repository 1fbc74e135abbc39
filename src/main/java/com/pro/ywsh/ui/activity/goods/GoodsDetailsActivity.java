/*
 * Shows one product on a two-page ViewPager, product details then reviews, both built from the
 * goods id passed in the "intent_type" extra. The title bar starts fully transparent and fades in
 * as GoodsDetailsScrollEvent values arrive. A GoodsShareEvent supplies the image and name the
 * share button needs, so sharing does nothing until that event has come. The "more" button opens a
 * top-anchored shortcut dialog that is built once and reused. The lifecycle callbacks pass resume,
 * suspend, release and back-press on to the shared VideoPlayerManager instance.
 */
package com.pro.ywsh.ui.activity.goods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.base.BaseFragmentAdapter;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.model.Event.GoodsDetailsScrollEvent;
import com.pro.ywsh.model.Event.GoodsShareEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.mine.FootprintActivity;
import com.pro.ywsh.ui.activity.mine.MyCollectionActivity;
import com.pro.ywsh.ui.activity.search.SearchActivity;
import com.pro.ywsh.ui.fragment.AssessFragment;
import com.pro.ywsh.ui.fragment.GoodsDetailsFragment;
import com.pro.ywsh.widget.BaseDialog;
import com.pro.ywsh.widget.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.utils.VideoLogUtil;

/**
 * 描述：商品详情界面
 */

public class GoodsDetailsActivity extends BaseAppActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.title_center)
    LinearLayout title_center;
    @BindView(R.id.title_center_right_text)
    TextView title_center_right_text;

    /**
     * Holds the pages in the order added: index 0 is the details fragment and index 1 the reviews
     * fragment, and setCurrentItem(0) in onClick relies on that order.
     */
    private BaseFragmentAdapter<BaseAppFragment> mPagerAdapter;
    /**
     * Read once in initView, then handed to both fragments, the review screen and the share
     * helper.
     */
    private String goodsId;
    /**
     * Created on the first "more" tap and kept, so its click listeners are attached only once.
     */
    private BaseDialog mDialog;
    /**
     * Both stay null until a GoodsShareEvent sets them; the share button checks img first.
     */
    private String img, goodName;
    /**
     * Mutated copy of the title background, so alpha changes here do not leak into other views
     * that share the same drawable state.
     */
    private Drawable titleDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();

        // mutate() must come before setAlpha, or the transparency would be applied to the shared
        // drawable state.
        titleDrawable = title.getBackground().mutate();
        titleDrawable.setAlpha(0);
        title_center.setAlpha(0);
        // Both fragments are created later in initData with this id, so it must be read here
        // first.
        goodsId = getIntent().getStringExtra("intent_type");
        VideoLogUtil.setIsLog(false);

    }

    @Override
    protected void initData() {
        //设置ViewPager
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(GoodsDetailsFragment.newInstance(goodsId));
        mPagerAdapter.addFragment(AssessFragment.newInstance(goodsId));
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count (2), so neither fragment is torn down when the user
        // switches pages.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }

    @OnClick({R.id.title_left, R.id.title,
            R.id.title_center_left_text, R.id.title_center_right_text,
            R.id.title_img_more, R.id.title_img_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_center_left_text:
                //商品
                mViewPager.setCurrentItem(0);
                break;
            case R.id.title_center_right_text:
                //评论
                AssessActivity.startActivity(this, goodsId);
                break;
            case R.id.title_img_more:
                showMoreDialog();
                break;
            case R.id.title_img_share:
                // Until a GoodsShareEvent has stored an image, the share tap is ignored.
                if (TextUtils.isEmpty(img)) return;
                new ShareHelper(getActivity(), img, goodsId, goodName).showGoodPop();
                break;

        }
    }

    /**
     * 首页，搜索栏，我的收藏,浏览记录
     */
    private void showMoreDialog() {
        // Only the first call builds the dialog and wires it; later calls just show the same
        // instance again.
        if (mDialog == null) {
            mDialog = new BaseDialog.Builder(this)
                    .setFullScreen(true)
                    .setAnimationGravity(Gravity.TOP)
                    .setGravity(Gravity.TOP)
                    .setContentRes(R.layout.dialog_details_more)
                    .create();
            // Must run after create(), because it looks up views through mDialog.contentView.
            dialogOnClickListener();
        }
        mDialog.show();
    }

    private void dialogOnClickListener() {
        mDialog.contentView.findViewById(R.id.layoutToHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int argument cannot match the OrderGoHomeEvent handler below, so this calls
                // another goToHome overload not declared in this class; the screen and the dialog
                // then close.
                goToHome(0);
                finish();
                mDialog.dismiss();
            }
        });

        mDialog.contentView.findViewById(R.id.layoutSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
                mDialog.dismiss();
            }
        });

        mDialog.contentView.findViewById(R.id.layoutCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collections and footprints both need a signed-in user; otherwise the login
                // screen opens instead, and the dialog is dismissed either way.
                if (!UserManager.getIsLogin(getBindingActivity())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyCollectionActivity.class);
                }
                mDialog.dismiss();
            }
        });

        mDialog.contentView.findViewById(R.id.layoutTrace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getIsLogin(getBindingActivity())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(FootprintActivity.class);
                }
                mDialog.dismiss();
            }
        });
        mDialog.contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 回调UMShareAPI
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 视频所需
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the player that onStop suspended when the user leaves and comes back.
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only when the activity is destroyed, not on every stop.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back key first; when it returns true, the activity stays open.
        if (VideoPlayerManager.instance().onBackPressed()) return;
        super.onBackPressed();
    }


    //根据滚动调整标题栏透明度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoodsDetailsScrollEvent(GoodsDetailsScrollEvent event) {
        // Only events flagged isStatus change the status-bar font colour; the alpha updates below
        // apply to every event.
        if (event.isStatus) {
            getStatusBarConfig().statusBarDarkFont(event.isStatusBarDarkFont).init();
        }
        // event.title goes to Drawable.setAlpha, a 0 to 255 range, while event.statusBar goes to
        // View.setAlpha, a 0.0 to 1.0 range.
        titleDrawable.setAlpha(event.title);
        title_center.setAlpha(event.statusBar);
        // The reviews tab is clickable only once the centre block is at least half visible: a
        // statusBar value of 0.6 enables it, while 0.4 disables it.
        if (event.statusBar >= 0.5) {
            title_center_right_text.setClickable(true);
        } else {
            title_center_right_text.setClickable(false);
        }
    }

    //跳转首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        // Any OrderGoHomeEvent closes this screen.
        finish();
    }

    /**
     * 保存分享用的图片和商品名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoodsShareEvent(GoodsShareEvent event) {
        // Cached for the share button; while img is empty, sharing stays disabled.
        img = event.img;
        goodName = event.goodsName;
    }


}
