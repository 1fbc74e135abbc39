/*
 * Shows a group-buy goods detail screen. It reads a goods id, a team id and an optional GoodsBean
 * from its arguments, asks GoodsSpecPresenter to load the details, and gets them back in
 * showGoodsDetailsDo, which rebuilds the banner, prices, specs, activity status and collect icon.
 * A separate ApiClient call fills the activity list that both the inline recycler and the popup
 * show, and this call repeats after a pay-success event. Scrolling posts GoodsDetailsScrollEvent
 * values on EventBus and drives the banner's video player by scroll position and current page,
 * while clicks are routed by view id, with login checks before chat, collecting and the tab
 * switch.
 */
package com.pro.ywsh.ui.activity.goods.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.AppUtils;
import com.pro.ywsh.common.utils.ClickListeners;
import com.pro.ywsh.common.utils.DensityUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.contract.GoodsDetailsContract;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.GoodsDetailsScrollEvent;
import com.pro.ywsh.model.Event.GoodsShareEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.Event.VideoPlayerEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.GoodsDetailsDoBean;
import com.pro.ywsh.ui.activity.goods.activity.adapter.GoodsActionAdapter;
import com.pro.ywsh.ui.activity.goods.activity.adapter.PopActionAdapter;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsItem;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsSpecBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.widget.BannerHolder.CustomVideoViewHolder;
import com.pro.ywsh.widget.BorderView.BorderTextView;
import com.pro.ywsh.widget.TagTextView;
import com.pro.ywsh.widget.WPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsDoFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        NestedScrollView.OnScrollChangeListener, OnBannerClickListener, GoodsDetailsContract.GoodsDetailsView, OnRefreshListener {
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.tvGoodsName)
    TagTextView tvGoodsName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvAcBuy)
    TextView tvAcBuy;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layout_activity)
    LinearLayout layout_activity;
    @BindView(R.id.layout_activity_list)
    LinearLayout layout_activity_list;
    @BindView(R.id.stv_activity)
    SuperTextView stv_activity;
    @BindView(R.id.groupRecycler)
    RecyclerView groupRecycler;

    @BindView(R.id.view3d)
    BorderTextView view3d;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Read from the "intent_type" argument but replaced by goodsBean.goods_id when a GoodsBean was
     * passed; every request and the 3D page use it.
     */
    private String goodsId;
    private GoodsBean goodsBean;

    /**
     * imageUrls and imageGalleryList hold only the type 0 entries of galleryList, in the same
     * order, so index i in one matches index i in the other; setupBanner rebuilds them together.
     */
    private List<String> imageUrls;
    /**
     * Banner data: an optional type 1 video entry first, then the goods images. onPageSelected and
     * onScrollChange index it by currentPosition.
     */
    private List<GoodsDetailsBean.ResultBean.GalleryBean> galleryList;
    private List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> specList;
    private List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean> specPriceList;
    private List<GoodsDetailsBean.ResultBean.GalleryBean> imageGalleryList;
    /**
     * Filled only by loadActivityList. itemClickListener reads it by position for both the inline
     * list and the popup.
     */
    private List<GoodsItem> activityList;

    private GoodsActionAdapter groupAdapter;
    private GoodsSpecPresenter presenter;
    private WPopupWindow popupWindow;
    /**
     * Null until the first successful load. The service and shop branches return early while it is
     * null, but the spec and buy branches pass it to the presenter as it is.
     */
    private GoodsDetailsDoBean.ResultBean detailBean;

    /* banner */
    private int currentPosition;
    /**
     * Set by VideoPlayerEvent and handed to the banner through setHasFlag on each rebuild.
     */
    private boolean videoPlayed;//视频是否播放过
    /**
     * Starts at 0 for the first load and is set to 1 on every pull-to-refresh; the presenter
     * receives it along with the ids.
     */
    private int page = 0;

    private String teamId;
    /**
     * Mirrors detailBean.collect == 1 after each load and is flipped locally after a successful
     * toggle, so the icon stays in step without a reload.
     */
    private boolean collected;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_do;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The lists are created before anything can fill them, and the load request is sent last,
        // once goodsId is final.
        imageUrls = new ArrayList<>();
        activityList = new ArrayList<>();
        galleryList = new ArrayList<>();
        specList = new ArrayList<>();
        specPriceList = new ArrayList<>();
        imageGalleryList = new ArrayList<>();

        nestedScrollView.setOnScrollChangeListener(this);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);

        setupGroupRecycler();

        // Arguments are assumed present, which holds when the fragment is built through
        // newInstance.
        goodsId = getArguments().getString("intent_type");
        teamId = getArguments().getString("team_id");
        goodsBean = (GoodsBean) getArguments().getSerializable("intent_data");
        // A passed GoodsBean takes priority over the plain id argument.
        if (goodsBean != null) {
            goodsId = goodsBean.goods_id;
        }

        presenter = new GoodsSpecPresenter(this);
        presenter.loadGoodsDetailsByType(goodsId, teamId, page);
    }

    @Override
    protected void initView() {
        // Makes the banner container a square as wide as the screen; for example, a 1080 px screen
        // gives a 1080 x 1080 banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = DisplayUtils.getScreenWidth();
        params.height = params.width;
        rl_banner.setLayoutParams(params);

        // When a GoodsBean came in, its main image and prices show at once until the full details
        // arrive. This reads goodsBean and fills galleryList, so initData must already have run.
        if (goodsBean != null) {
            fillGoodsInfo();
        }

        mBanner.setAutoPlay(false)
                .setLoop(false)
                .setVideo(true)
                .setBannerAnimation(com.ms.banner.Transformer.ScaleRight)
                .setPages(galleryList, new CustomVideoViewHolder(getHostContext()))
                .setOnBannerClickListener(this)
                .start();

        mBanner.setOnPageChangeListener(this);
        // Strikes through the market price, which is shown next to the shop price.
        tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick({2131297174, 2131297118, 2131296610, 2131297117, 2131296891, 2131297282, 2131297113, 2131297278,
            2131297338, 2131296664, 2131296670, 2131296668})
    public void onClick(View view) {
        // Login state is read once per click, before the switch, for the branches that need it.
        boolean isLogin = UserPrefs.isLogin(getHostContext());
        switch (view.getId()) {
            case R.id.ivToTop: //置顶
                nestedScrollView.fullScroll(nestedScrollView.FOCUS_UP);
                break;
            case R.id.layout_more:
                showActivityPopup();
                break;
            case R.id.tv_service: //客服
                // Chat needs the loaded goods and store data, so taps before the first load are
                // ignored.
                if (detailBean == null) return;

                if (isLogin) {
                    // createImmersionBar starts the customer chat screen; see that method for its
                    // own login check.
                    createImmersionBar();
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_shop: //店铺
                if (detailBean == null) return;

                ActivityLauncher.startShop(getHostContext(), detailBean.store.store_id);
                break;
            case R.id.tvSpecs:
                // The spec dialog gets mode 0. Both buy buttons use mode 1 and differ only in the
                // two flags: false/false for tvAcBuy and true/true for tvBuy.
                presenter.showSpecDialog(0, detailBean);
                break;
            case R.id.tvAcBuy:
                presenter.showSpecDialog(1, detailBean, false, false);
                break;
            case R.id.tvBuy:
                presenter.showSpecDialog(1, detailBean, true, true);
                break;
            case R.id.rlCollection: //收藏
                if (isLogin) {
                    toggleCollect();
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
            case R.id.tvCard:
                if (isLogin) {
                    openMainTab(2);
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
            case R.id.view3d:
                // The current time is appended to the page address on each tap, so repeated taps
                // never produce the same address.
                ActivityLauncher.startWeb(getHostContext(),
                        "http://mall.example//index.php?m=api&c=ThreeMode&a=index&goods_id="
                                + goodsId + "&" + System.currentTimeMillis());
                break;
        }
    }


    /**
     * The url parameter is stored under "intent_type" and later read as the goods id; these keys
     * must match the ones initData reads.
     */
    public static GoodsDetailsDoFragment newInstance(String url, String teamId, GoodsBean goodsBean) {
        GoodsDetailsDoFragment frag = new GoodsDetailsDoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", url);
        bundle.putString("team_id", teamId);
        bundle.putSerializable("intent_data", goodsBean);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The inline list and the popup share itemClickListener, which reads activityList by position,
     * so both adapters must keep activityList's order.
     */
    private void setupGroupRecycler() {
        groupRecycler.setLayoutManager(new LinearLayoutManager(getHostContext()));
        groupAdapter = new GoodsActionAdapter(getHostContext());
        groupRecycler.setAdapter(groupAdapter);
        groupAdapter.setOnClickListener(itemClickListener);
    }


    /* 填充商品信息 */
    private void fillGoodsInfo() {
        // Repeats the assignment from initData so that goodsId stays tied to goodsBean whenever
        // this runs.
        goodsId = goodsBean.goods_id;

        // A single gallery entry built from the original image gives the banner content before the
        // details load; refreshDetail clears it.
        GoodsDetailsBean.ResultBean.GalleryBean galleryBean = new GoodsDetailsBean.ResultBean.GalleryBean();
        galleryBean.setImage_url(StringUtils.getImageUrl(goodsBean.original_img));
        galleryList.add(galleryBean);

        tvGoodsName.setTagTextSize(10);
        // Only an is_own_shop value of 2 shows the tag text; any other value shows an empty tag.
        tvGoodsName.setSingleTagAndContent(goodsBean.is_own_shop == 2 ? "自营" : "", goodsBean.goods_name);
        tvGoodsName.setTagTextColor(getResources().getColor(R.color.white));
        tvPrice.setText("\u00a5" + goodsBean.shop_price);
        tvDiscountPrice.setText("\u00a5" + goodsBean.market_price);
    }

    /* Banner */
    @Override
    public void onBannerClick(View view, List list, int position) {
        // Opens the preview only for image entries. It finds the clicked entry's URL in
        // imageGalleryList and uses that index into imageUrls, which works because both lists are
        // built in step. Example: for galleryList [video, imgA, imgB], clicking position 2 matches
        // index 1, so the preview starts at imageUrls[1]. Video taps and an empty image list do
        // nothing, and duplicate URLs open the preview once per match.
        if (!ListUtils.isEmpty(imageGalleryList)) {
            if (galleryList.get(position).type == 0) {
                for (int i = 0; i < imageGalleryList.size(); i++) {
                    if (imageGalleryList.get(i).getImage_url().equals(galleryList.get(position).getImage_url())) {
                        presenter.previewImages(imageUrls, i);
                    }
                }

            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull-to-refresh reloads with page 1 and the same ids; the player call runs before
        // the request is sent.
        page = 1;

        org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().suspendVideoPlayer();
        presenter.loadGoodsDetailsByType(goodsId, teamId, page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes position lies within galleryList. Video pages (type 1) and other pages make
        // different calls on the player's shared instance, the same pair that onScrollChange uses.
        currentPosition = position;
        if (galleryList.get(currentPosition).type == 1) {
            org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().resumeVideoPlayer();

        } else {
            org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().suspendVideoPlayer();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public ClickListeners.PositionClickListener itemClickListener = new ClickListeners.PositionClickListener() {
        @Override
        public void onPositionClick(View view, int groupPosition, int position, int childPosition) {
            // Only the position argument is used. It picks the activity whose teamId opens another
            // group-buy screen with an empty goods id, then dismisses the popup if one has ever
            // been shown.
            GoodsItem goodsItemVO = activityList.get(position);
            String teamId = goodsItemVO.teamId;
            ActivityLauncher.startGoodsAction(getHostContext(), "", teamId);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };


    /*** scroll change ***/
    @Override
    public void onScrollChange(NestedScrollView v, int scx, int scy, int ox, int oy) {
        // The threshold is half the banner height. Example: a 1080 px banner gives bannerHeight
        // 540, and at scy 270 (at least bannerHeight / 2) a (true, true) event is posted, then
        // alpha 270 * 255 / 540 = 127 with fraction 0.5. From 540 up a fixed 255/1f event is sent,
        // and at 0 or less a 0/0f event; the integer product is formed before dividing.
        int bannerHeight = mBanner.getHeight() / 2;
        if (scy >= bannerHeight) {
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(255, 1f));
        } else if (scy <= 0) {
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(0, 0f));
        } else {
            if (scy >= bannerHeight / 2) {
                EventBus.getDefault().post(new GoodsDetailsScrollEvent(true, true));
            } else {
                EventBus.getDefault().post(new GoodsDetailsScrollEvent(false, true));
            }
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(scy * 255 / bannerHeight, scy / (bannerHeight * 1.0f)));
        }

        /*  scroll close video   */
        if (!ListUtils.isEmpty(galleryList)) {
            if (galleryList.get(currentPosition).type == 1) {
                if (scy >= mBanner.getHeight() - AppUtils.getStatusBarHeight() - DensityUtils.dp2px(45.0F)) {
                    org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().suspendVideoPlayer();
                } else {
                    org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager.instance().resumeVideoPlayer();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        // After a payment only the activity list is fetched again; the main details stay as they
        // are.
        loadActivityList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayerEvent event) {
        videoPlayed = true;
    }


    /*** GoodsDetailsContract.GoodsDetailsView ***/
    @Override
    public void showGoodsDetails(GoodsDetailsBean bean) {

    }

    @Override
    public void showGoodsDetailsDo(GoodsDetailsDoBean bean) {
        // A null bean leaves detailBean and everything on screen unchanged, but the refresh layout
        // is still updated if its field is set.
        if (bean != null) {
            detailBean = bean.result;
            // The activity list comes back through its own callback, so it may arrive after
            // refreshDetail has finished.
            loadActivityList();
            refreshDetail();
        }

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void refreshDetail() {
        // All derived lists are cleared first, so the first load and every refresh rebuild them
        // instead of appending; this also drops the entry added by fillGoodsInfo. Needs
        // detailBean.team and team.goods to be non-null.
        imageUrls.clear();
        galleryList.clear();
        imageGalleryList.clear();
        specList.clear();
        specPriceList.clear();

        if (!TextUtils.isEmpty(detailBean.team.goods.goods_3d)) {
            view3d.setVisibility(View.VISIBLE);
        } else {
            view3d.setVisibility(View.GONE);
        }

        // setupBanner fills imageUrls, so it must run before the share step below.
        setupBanner();

        if (!ListUtils.isEmpty(imageUrls)) {
            // Only the first image is used for the share image and the share event; with no
            // images, neither happens.
            presenter.setImageUrl(imageUrls.get(0));
            EventBus.getDefault().post(new GoodsShareEvent(imageUrls.get(0), detailBean.team.goods.goods_name));
        }

        updateActivityStatus();

        presenter.setType(detailBean.team.goods.cat_id1);

        GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean goodsBean = detailBean.team.goods;
        if (goodsBean != null) {
            tvGoodsName.setText(goodsBean.goods_name);
            tvPrice.setText("\u00a5" + goodsBean.shop_price);
            tvDiscountPrice.setText("\u00a5" + goodsBean.market_price);
            tvSales.setText("销量" + (goodsBean.sales_sum + goodsBean.virtual_sales_sum) + "笔");

            // Only the value 1 counts as collected.
            collected = detailBean.collect == 1;
            ivCollect.setImageResource(collected ? R.mipmap.icon_collection : R.mipmap.icon_uncollection);
        }

        /* 规格列表 */
        specList.addAll(detailBean.team.goods.spec);
        specPriceList.addAll(detailBean.team.goods.spec_goods_price);

        // updateSpecsText reads specList, so it must come after the addAll calls above.
        updateSpecsText();

        tvBuy.setText("\u00a5" + detailBean.team.goods.shop_price + "\n单独购买");

        // The one-click group price shows only when team items exist, and it always comes from the
        // first item; otherwise tvAcBuy keeps its earlier text.
        if (!ListUtils.isEmpty(detailBean.team.team_goods_item)) {
            tvAcBuy.setText("\u00a5" + detailBean.team.team_goods_item.get(0).team_price + "\n一键成团");
        }
    }

    private void loadActivityList() {
        // A failed or empty response clears the list and hides it. A successful response with
        // items replaces the list, and _onCompleted then sets visibility from whatever the list
        // holds.
        ApiClient.getInstance().fetchGoodsInfo(goodsId, new ResultSubscriber() {
            @Override
            public void _onCompleted() {
                layout_activity_list.setVisibility(ListUtils.isEmpty(activityList)
                        ? View.GONE : View.VISIBLE);
            }

            @Override
            public void _onNext(BaseBean response) {
                // The response is cast to GoodsSpecBean; any other type would throw
                // ClassCastException here.
                handleActivityList((GoodsSpecBean) response);
            }

            @Override
            public void _onError(String message) {
                activityList.clear();
                groupAdapter.setData(activityList);
                layout_activity_list.setVisibility(View.GONE);
            }

            public void handleActivityList(GoodsSpecBean response) {
                activityList.clear();
                if (response.isStatus() && response.spec != null
                        && !ListUtils.isEmpty(response.spec.items)) {
                    activityList.addAll(response.spec.items);
                }
                groupAdapter.setData(activityList);
            }
        });
    }


    /**
     * 活动信息
     */
    private void updateActivityStatus() {
        // The activity row shows only when the status text is non-empty.
        if (!TextUtils.isEmpty(detailBean.team.front_status_desc)) {
            layout_activity.setVisibility(View.VISIBLE);
            stv_activity.setText(detailBean.team.front_status_desc);
        } else {
            layout_activity.setVisibility(View.GONE);
        }
    }

    private void updateSpecsText() {
        // The buffer only tests for emptiness. Any spec makes it non-empty, so the label shows the
        // selection prompt and taps are allowed; with no specs the label shows the no-spec text
        // and taps are disabled. Each spec needs at least one spec_item, or get(0) throws.
        StringBuffer sb = new StringBuffer();
        for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean specBean : specList) {
            sb.append(specBean.spec_item.get(0).item + ",");
        }
        String str = "请选择规格";
        if (TextUtils.isEmpty(sb.toString())) {
            str = "暂无规格";
            tvSpecs.setClickable(false);
        } else {
            tvSpecs.setClickable(true);
        }
        tvSpecs.setText(str);
    }

    /* Banner */
    private void setupBanner() {
        // The order matters: a video, if present, becomes page 0, followed by the images in server
        // order, each keeping its own type value.
        if (!TextUtils.isEmpty(detailBean.team.goods.getVideo())) {
            GoodsDetailsBean.ResultBean.GalleryBean galleryEntity = new GoodsDetailsBean.ResultBean.GalleryBean();
            galleryEntity.type = 1;
            galleryEntity.setImage_url(detailBean.team.goods.getVideo());
            galleryList.add(galleryEntity);
        }

        if (!ListUtils.isEmpty(detailBean.team.goods.goods_images)) {
            for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.GoodsImagesBean imagesEntity
                    : detailBean.team.goods.goods_images) {
                GoodsDetailsBean.ResultBean.GalleryBean entity = new GoodsDetailsBean.ResultBean.GalleryBean();
                entity.type = imagesEntity.type;
                entity.setImage_url(imagesEntity.image_url);
                galleryList.add(entity);
            }
        }

        // Only type 0 entries go into the preview lists, which keeps them aligned by index.
        // Example: types [1, 0, 0, 1] add entries 1 and 2 as preview indexes 0 and 1.
        if (!ListUtils.isEmpty(galleryList)) {
            for (int i = 0; i < galleryList.size(); i++) {
                if (galleryList.get(i).type == 0) {
                    imageGalleryList.add(galleryList.get(i));
                    imageUrls.add(galleryList.get(i).getImage_url());
                }
            }
        }
        // setHasFlag receives videoPlayed before the new list is handed to the banner.
        mBanner.setHasFlag(videoPlayed);
        mBanner.update(galleryList);
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages replace the spec label text; empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            tvSpecs.setText(msg);
        }
    }

    private void showActivityPopup() {
        // A new popup is created on every call and stored in popupWindow so that itemClickListener
        // can dismiss it.
        View contentView = LayoutInflater.from(getHostContext()).inflate(R.layout.pop_goods_activity, null);
        popupWindow = new WPopupWindow(contentView);
        popupWindow.showAtLocation(contentView);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        PopActionAdapter adapter = new PopActionAdapter(getHostContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);

        // The popup adapter gets clones rather than the entries in activityList. If an item
        // refuses cloning, the loop stops and the popup shows only the items cloned so far, still
        // in list order.
        List<GoodsItem> temp = new ArrayList<>();
        try {
            for (GoodsItem item : activityList) {
                temp.add((GoodsItem) item.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        adapter.setData(temp);

        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /* Collection */
    private void toggleCollect() {
        // The icon and the collected flag flip only when the server reports success, and the
        // server's message is shown either way; errors are silent.
        ApiClient.getInstance().collectGoods(goodsId, new ResultSubscriber<BaseBean>(true) {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String e) {

            }

            @Override
            public void _onNext(BaseBean baseBean) {
                if (baseBean.isStatus()) {
                    ivCollect.setImageResource(collected ? R.mipmap.icon_uncollection : R.mipmap.icon_collection);
                    collected = !collected;
                }
                showToast(baseBean.getMsg());
            }
        });
    }

    public void createImmersionBar() {
        // Proceeds only if the chat client reports an earlier login, otherwise it shows a toast.
        // It copies the group-buy goods fields into the regular goods type, passed in the bundle
        // under "intent_data" with "img_selected" set to 4, and titles the chat with the store
        // name, so detailBean.store must be non-null.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            GoodsDetailsBean.ResultBean.GoodsBean goodsBean = new GoodsDetailsBean.ResultBean.GoodsBean();
            goodsBean.goods_name = detailBean.team.goods.goods_name;
            goodsBean.goods_id = detailBean.team.goods.goods_id;
            goodsBean.shop_price = detailBean.team.goods.shop_price;
            goodsBean.original_img = detailBean.team.goods.original_img;
            goodsBean.goods_remark = detailBean.team.goods.goods_remark;

            Bundle bundle = new Bundle();
            bundle.putInt("img_selected", 4);
            bundle.putSerializable("intent_data", goodsBean);

            startActivity(new IntentBuilder(getHostContext())
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo())
                    .setTitleName(detailBean.store.store_name)
                    .setShowUserNick(true)
                    .setScheduleQueue(ContentFactory.createQueueIdentityInfo("售前"))
                    .setBundle(bundle)
                    .build());
        } else {
            showToast(getString(R.string.to_chat_error));
        }

    }
}
