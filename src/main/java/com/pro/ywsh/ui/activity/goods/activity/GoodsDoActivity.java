/*
 * Hosts a two-page goods screen: a ViewPager with a detail fragment and an assessment fragment,
 * under a title bar that starts fully transparent. initViewPager passes to the fragments the
 * values that initData reads from the intent, so it relies on initData having run first. Scroll
 * events posted through EventBus fade the title bar in, and share events store the image and name
 * the share button needs. A lazily built top dialog offers home, search, collection and footprint
 * shortcuts, while the lifecycle and back-press hooks also call into org.yczbj.ycvideoplayerlib.
 */
package com.pro.ywsh.ui.activity.goods.activity;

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

import com.pro.app.common.UserPrefs;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.base.FragmentAdapter;
import com.pro.ywsh.model.Event.GoodsDetailsScrollEvent;
import com.pro.ywsh.model.Event.GoodsShareEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.ui.activity.goods.AssessActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.mine.FootprintActivity;
import com.pro.ywsh.ui.activity.mine.MyCollectionActivity;
import com.pro.ywsh.ui.activity.search.SearchActivity;
import com.pro.ywsh.ui.fragment.AssessFragment;
import com.pro.ywsh.widget.BaseDialog;
import com.pro.ywsh.widget.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDoActivity extends BaseAppActivity {
    @BindView(R.id.title)
    View title;
    @BindView(R.id.title_center)
    LinearLayout title_center;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title_center_right_text)
    TextView title_center_right_text;
    private String goodsId;
    private String teamId;
    /**
     * Mutated copy of the title bar background; its alpha follows the scroll events.
     */
    private Drawable titleBackground;
    private FragmentAdapter<BaseFragment> pagerAdapter;
    /**
     * Both stay null until a GoodsShareEvent arrives; the share button does nothing while shareImg
     * is empty.
     */
    private String shareImg, shareGoodsName;
    /**
     * Built on the first tap of the more button and reused afterwards.
     */
    private BaseDialog moreDialog;
    private GoodsBean goodsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected boolean isTitleBarOverlay() {
        return false;
    }

    @Override
    protected void initData() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // mutate() gives this view its own drawable state, so setting alpha to 0 here and on
        // scroll does not change other views that share the same background resource.
        titleBackground = title.getBackground().mutate();
        titleBackground.setAlpha(0);
        title_center.setAlpha(0);
        // A GoodsBean in the intent wins over the plain id: its goods_id replaces the intent_type
        // extra, so callers may pass either one.
        goodsId = getIntent().getStringExtra("intent_type");
        teamId = getIntent().getStringExtra("team_id");
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("intent_data");
        if (goodsBean!=null){
            goodsId = goodsBean.goods_id;
        }
        org.yczbj.ycvideoplayerlib.utils.VideoLogUtil.setIsLog(false);
    }

    @Override
    protected void initViewPager() {
        pagerAdapter = new FragmentAdapter<>(this);
        pagerAdapter.addFragment(GoodsDetailsDoFragment.newInstance(goodsId,teamId,goodsBean));
        pagerAdapter.addFragment(AssessFragment.newInstance(goodsId));
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so neither fragment is torn down when the user
        // switches pages.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @OnClick({R.id.title_left, R.id.title, R.id.title_center_left_text
            , R.id.title_center_right_text, R.id.title_img_more
            , R.id.title_img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_center_left_text:
                mViewPager.setCurrentItem(0);
                break;
            // The right tab opens AssessActivity instead of paging to the assessment fragment at
            // index 1.
            case R.id.title_center_right_text:
                AssessActivity.startActivity(this, goodsId);
                break;
            case R.id.title_img_more:
                showMoreDialog();
                break;
            case R.id.title_img_share:
                // Sharing waits for the detail page to post its image; until then the tap is
                // ignored.
                if (TextUtils.isEmpty(shareImg)) {
                    return;
                }
                new ShareHelper(getActivity(),shareImg,goodsId,shareGoodsName).showGoodPop();
                break;
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, which the view changes in these handlers rely
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoodsShareEvent(GoodsShareEvent event) {
        shareImg = event.img;
        shareGoodsName = event.goodsName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoodsDetailsScrollEvent(GoodsDetailsScrollEvent event) {
        // event.title is used as a Drawable alpha (0 to 255) and event.statusBar as a View alpha
        // (0 to 1). The right tab becomes clickable only once the centre is at least half visible:
        // 0.4 keeps it disabled and 0.6 enables it.
        if (event.isStatus) {
            getStatusBarConfig().statusBarDarkFont(event.isStatusBarDarkFont).init();
        }
        titleBackground.setAlpha(event.title);
        title_center.setAlpha(event.statusBar);
        title_center_right_text.setClickable(event.statusBar >= 0.5);
    }

    private void showMoreDialog() {
        // Creating and wiring the dialog only once means its listeners are attached a single time.
        if (moreDialog == null) {
            moreDialog = new BaseDialog.Builder(this)
                    .setFullScreen(true)
                    .setAnimationGravity(Gravity.TOP)
                    .setGravity(Gravity.TOP)
                    .setContentRes(R.layout.dialog_details_more)
                    .create();
            bindMoreDialogClicks();
        }
        moreDialog.show();
    }

    private void bindMoreDialogClicks() {
        // Login state is read on each tap of the collect and trace rows, which open LoginActivity
        // when it is false.
        moreDialog.contentView.findViewById(R.id.layoutToHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the home request, then closes this screen and the dialog.
                goToHome(0);
                finish();
                moreDialog.dismiss();
            }
        });
        moreDialog.contentView.findViewById(R.id.layoutSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
                moreDialog.dismiss();
            }
        });
        moreDialog.contentView.findViewById(R.id.layoutCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(!UserPrefs.isLogin(getBindingActivity()) ? LoginActivity.class : MyCollectionActivity.class);
                moreDialog.dismiss();
            }
        });
        moreDialog.contentView.findViewById(R.id.layoutTrace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(!UserPrefs.isLogin(getBindingActivity()) ? LoginActivity.class : FootprintActivity.class);
                moreDialog.dismiss();
            }
        });
        moreDialog.contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When that call returns true, the back press counts as handled and the activity stays
        // open.
        if (org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the share SDK can finish flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
