/*
 * Shows one product's details inside a fragment: an image and video banner, name, prices, sales
 * count, specs, parameters, detail images and a two-column list of recommended goods. It reads the
 * goods id from its arguments and asks GoodsPresenter for data. The presenter answers through
 * showGoodsData, which rebuilds every list and view through addData. Scroll and banner page events
 * post GoodsDetailsScrollEvent through EventBus, for the title bar's alpha and for showing the
 * to-top button. They also suspend or resume the shared video player. Click handlers send some
 * actions to login first, and hand the spec and purchase pop-ups to the presenter.
 */
package com.pro.ywsh.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.chat.ui.ChatActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.AppPackageUtils;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.DeviceUtils;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.GoodsDetailsScrollEvent;
import com.pro.ywsh.model.Event.GoodsShareEvent;
import com.pro.ywsh.model.Event.VideoPlayerEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.presenter.GoodsPresenter;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.adapter.GoodsAdapter;
import com.pro.ywsh.ui.adapter.GoodsDetailsImgAdapter;
import com.pro.ywsh.ui.adapter.GoodsParamAdapter;
import com.pro.ywsh.view.GoodsView;
import com.pro.ywsh.widget.BannerHolder.CustomVideoViewHolder;
import com.pro.ywsh.widget.BorderView.BorderTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

/**
 * Serves as the banner's click and page listener, the scroll view's scroll listener, the
 * pull-to-refresh listener and the presenter's view callback, so all of these events meet on the
 * fields below.
 */
public class GoodsDetailsFragment extends BaseAppFragment implements OnBannerClickListener, NestedScrollView.OnScrollChangeListener, OnRefreshListener, ViewPager.OnPageChangeListener, GoodsView.IGoodsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerImgs;
    @BindView(R.id.view3d)
    BorderTextView view3d;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerParam)
    RecyclerView recyclerParam;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.rl_guess_like)
    RelativeLayout rl_guess_like;
    @BindView(R.id.recyclerGoods)
    RecyclerView mRecyclerGoods;
    // 客服
    @BindView(R.id.tv_service)
    TextView tv_service;
    /**
     * Renders the goods' mobile_content entries; its click listener opens only entries whose type
     * is "image".
     */
    private GoodsDetailsImgAdapter imgAdapter;
    private GoodsParamAdapter paramAdapter;
    private GoodsPresenter presenter;
    /**
     * Mirrors the goods' is_collect flag (1 means collected) and is flipped after each successful
     * collect request, so the heart icon follows it.
     */
    private boolean isCollect;
    private String goodsId;
    /**
     * Image URLs of the gallery entries of type 0, in banner order; they run parallel to
     * bigBannerBeans and feed the big-image viewer and the share event.
     */
    private List<String> bannerImg;
    /**
     * Every banner page in display order: an optional video page of type 1 first, then the
     * gallery, so a banner position indexes straight into this list.
     */
    private List<GoodsDetailsBean.ResultBean.GalleryBean> bannerBeans;
    private List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> goodsSpecListBeans;
    private List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans;

    /**
     * Only the type 0 (image) pages of bannerBeans, used to turn a banner position into an index
     * within bannerImg.
     */
    private List<GoodsDetailsBean.ResultBean.GalleryBean> bigBannerBeans;

    private GoodsAdapter goodsAdapter;

    /**
     * The last result from the server; null until the first showGoodsData, which is why the
     * service and shop clicks check it first.
     */
    private GoodsDetailsBean.ResultBean bean;
    /**
     * 0 - 1
     */
    private int mtime = 0;

    /**
     * Set by any VideoPlayerEvent and handed to the banner in the next setBannerData call; it only
     * ever goes from false to true.
     */
    private boolean isHasFlag;
    /**
     * Position of the banner page last selected; onScrollChange uses it to tell whether the
     * visible page is the video.
     */
    private int index;

    /**
     * Stores the id under "intent_type", the same key initView reads back, so the two must stay in
     * step.
     */
    public static GoodsDetailsFragment newInstance(String goodsId) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The lists must exist before initRecycler and the data request. The first response calls
     * addData, which clears these lists and would fail on null.
     */
    @Override
    protected void initView() {
        bannerImg = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        goodsSpecListBeans = new ArrayList<>();
        specGoodsPriceBeans = new ArrayList<>();
        bigBannerBeans = new ArrayList<>();
        nestedScrollView.setOnScrollChangeListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        initRecycler();
        goodsId = getArguments().getString("intent_type");
        presenter = new GoodsPresenter(this);
        // The first load uses mtime 0; the refresh listener above later reloads with 1.
        presenter.getGoodsData(goodsId, mtime);
    }

    private void initRecycler() {
        // Three lists are set up here: parameters in one column, recommended goods in a two-column
        // grid, and detail images in one column.
        recyclerParam.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        paramAdapter = new GoodsParamAdapter(getBindingActivity());
        recyclerParam.setAdapter(paramAdapter);

        mRecyclerGoods.setLayoutManager(new GridLayoutManager(getBindingActivity(), 2));
        goodsAdapter = new GoodsAdapter(getBindingActivity());
        mRecyclerGoods.setAdapter(goodsAdapter);

        // Tapping a recommended item opens that item's own details page with its goods_id.
        goodsAdapter.setOnClickListener(onClickListener);

        recyclerImgs.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        imgAdapter = new GoodsDetailsImgAdapter(getBindingActivity());
        recyclerImgs.setAdapter(imgAdapter);

        imgAdapter.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        // Makes the banner container square, both sides the screen width, so a 1080 px wide screen
        // gives a 1080×1080 banner; onScrollChange's thresholds are derived from this height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = DisplayUtils.getScreenWidth();
        params.height = params.width;
        rl_banner.setLayoutParams(params);

        // The banner starts with the still-empty bannerBeans list and is filled later by
        // mBanner.update in setBannerData. Auto-play and looping are off, so a video page only
        // moves when the user swipes.
        mBanner.setAutoPlay(false)
                .setLoop(false)
                .setVideo(true)
                .setBannerAnimation(Transformer.ScaleRight)
                .setPages(bannerBeans, new CustomVideoViewHolder(getBindingActivity()))
                .setOnBannerClickListener(this)
                .start();
        mBanner.setOnPageChangeListener(this);

        // Draws the market price with a line through it, next to the shop price.
        tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @OnClick({R.id.ivToTop, R.id.tvSpecs, R.id.view3d, R.id.tvBuy, R.id.tvCard, R.id.tvJoinCard, R.id.rlCollection, R.id.tv_service, R.id.tv_shop})
    public void onClick(View view) {
        // Login state is read once per click. Only collection, cart and customer service send a
        // guest to LoginActivity, while buy, add-to-cart and spec selection go straight to the
        // presenter.
        boolean isLogin = UserManager.getIsLogin(getBindingActivity());
        switch (view.getId()) {
            case R.id.ivToTop:
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.rlCollection:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                    return;
                }
                collectionGoods();
                break;
            // 购买
            case R.id.tvBuy:
                // 立即购买
                presenter.showPop(1, bean);
                break;
            // 购物车
            case R.id.tvCard:
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                    return;
                }
                goToHome(2);
                break;
            // 加入购物车
            case R.id.tvJoinCard:
                presenter.showPop(1, bean, false);
                break;
            // 选择规格
            case R.id.tvSpecs:
                presenter.showPop(0, bean);
                break;
            case R.id.view3d:
                // Opens the 3D view as a web page for this goods id, with the current time in
                // milliseconds appended, so the address changes on each click.
                RouterUtils.startWebUrlActivity(getBindingActivity(), "http://shop.example//index.php?m=api&c=ThreeMode&a=index&goods_id=" + goodsId + "&" + System.currentTimeMillis());
                break;
            case R.id.tv_service:
                if (bean == null) {
                    return;
                }
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                    return;
                }
                contactService();
                break;
            case R.id.tv_shop:
                if (bean == null) {
                    return;
                }
                // Opens the store that sells this goods, using the store_id from the loaded data.
                RouterUtils.startShopActivity(getBindingActivity(), bean.goods.store_id);
                break;
            default:
                break;
        }
    }

    /**
     * 联系客服
     */
    public void contactService() {
        // Opens the chat screen only if the chat client already holds a login; otherwise it just
        // shows the to_chat_error message. The bundle carries the goods object so the chat can
        // show which product is being discussed, and the store name becomes the chat title.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Bundle bundle = new Bundle();
            bundle.putInt("img_selected", 4);
            bundle.putSerializable("intent_data", bean.goods);
            startActivity(new IntentBuilder(getBindingActivity())
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo())
                    .setTitleName(bean.store.store_name)
                    .setShowUserNick(true)
                    .setScheduleQueue(ContentFactory.createQueueIdentityInfo("售前"))
                    .setBundle(bundle)
                    .build());
        } else {
            showMessage(getString(R.string.to_chat_error));
        }
    }

    /**
     * 收藏商品
     */
    private void collectionGoods() {
        // Sends one collect request for goodsId; completion and errors are ignored, and the
        // server's message is shown whether or not the status succeeded.
        HttpSend.getIns().collectGoods(goodsId, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onNext(BaseBean bean) {
                if (bean.isStatus()) {
                    //1 收藏  0 未收藏
                    ivCollect.setImageResource(isCollect ? R.mipmap.icon_uncollection : R.mipmap.icon_collection);
                    isCollect = !isCollect;
                }
                showMessage(bean.getMsg());
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    @Override
    public void showGoodsData(GoodsDetailsBean bean) {
        // A null response still stops the refresh spinner, so pull-to-refresh never hangs even
        // when no data arrives.
        if (bean != null) {
            this.bean = bean.result;
            addData();
        }

        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showGoodsSpec(String msg) {
        // The presenter calls this with the chosen spec text; an empty string keeps the current
        // prompt.
        if (!TextUtils.isEmpty(msg))
            tvSpecs.setText(msg);
    }

    private void addData() {
        // All five lists are cleared first, so a pull-to-refresh replaces the banner, specs and
        // gallery instead of appending a second copy.
        bannerImg.clear();
        bannerBeans.clear();
        bigBannerBeans.clear();
        goodsSpecListBeans.clear();
        specGoodsPriceBeans.clear();
        if (TextUtils.isEmpty(bean.goods.goods_3d)) {
            view3d.setVisibility(View.GONE);
        } else {
            view3d.setVisibility(View.VISIBLE);
        }
        setBannerData();
        // The first gallery image becomes the presenter's image and the picture in the share
        // event, together with the goods name; with no images, neither is set.
        if (!Utils.isEmptyList(bannerImg)) {
            presenter.setImg(bannerImg.get(0));
            EventBus.getDefault().post(new GoodsShareEvent(bannerImg.get(0),bean.goods.goods_name));
        }
        presenter.setCat_id(bean.goods.cat_id1);

        GoodsDetailsBean.ResultBean.GoodsBean goods = bean.goods;

        if (goods != null) {
            tvGoodsName.setText(goods.goods_name);
            tvPrice.setText("¥" + goods.shop_price);
            tvDiscountPrice.setText("¥" + goods.market_price);
            // Sales shown are real plus virtual sales, for example 12 + 30 gives 42.
            tvSales.setText("销量" + (goods.sales_sum + goods.virtual_sales_sum) + "笔");
            isCollect = goods.is_collect == 1;
            ivCollect.setImageResource(isCollect ? R.mipmap.icon_collection : R.mipmap.icon_uncollection);
        }

        goodsSpecListBeans.addAll(bean.goods_spec_list);
        specGoodsPriceBeans.addAll(bean.spec_goods_price);

        StringBuffer buffer = new StringBuffer();
        // Joins the first item of each spec group with commas; only whether the result is empty
        // matters. With no spec groups the specs row shows a no-specs text and stops taking
        // clicks, otherwise it prompts to choose a spec.
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean specListBean : goodsSpecListBeans) {
            buffer.append(specListBean.spec_list.get(0).item+",");
        }
        if (TextUtils.isEmpty(buffer.toString())) {
            tvSpecs.setText("暂无规格");
            tvSpecs.setClickable(false);
        } else {
            tvSpecs.setText("请选择规格");
            tvSpecs.setClickable(true);
        }

        setParamData();

        imgAdapter.setData(bean.goods.mobile_content);

        List<GoodsDetailsBean.ResultBean.RecommendGoodsBean> recommend_goods = bean.recommend_goods;

        List<GoodsBean> list = new ArrayList<>();
        // Copies each recommended item into the GoodsBean shape that GoodsAdapter expects, field
        // by field.
        for (GoodsDetailsBean.ResultBean.RecommendGoodsBean good : recommend_goods) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.virtual_sales_sum = good.virtual_sales_sum;
            goodsBean.sales_sum = good.sales_sum;
            goodsBean.goods_id = good.goods_id;
            goodsBean.goods_name = good.goods_name;
            goodsBean.market_price = good.market_price;
            goodsBean.shop_price = good.shop_price;
            goodsBean.is_own_shop = good.is_own_shop;
            goodsBean.original_img = good.original_img;
            list.add(goodsBean);
        }
        // The adapter's data is cleared before adding, so refreshes replace the grid, and the
        // guess-you-like section is hidden when there are no recommendations.
        goodsAdapter.data.clear();
        goodsAdapter.addData(list);

        rl_guess_like.setVisibility(!Utils.isEmpty(list)? View.VISIBLE : View.GONE);
    }

    private void setParamData() {
        List<GoodsDetailsBean.ResultBean.GoodsAttributeBean> attrs = bean.goods_attribute;

        List<String> paramList = new ArrayList<>();
        if (!Utils.isEmpty(attrs)) {
            for (GoodsDetailsBean.ResultBean.GoodsAttributeBean attribute : attrs) {
                // Each attribute becomes one line as "name: value"; when there are none, a single
                // placeholder line is shown instead of an empty list.
                paramList.add(attribute.attr_name + ": " + attribute.attr_value);
            }
        }
        if (Utils.isEmptyList(paramList)) {
            paramList.add("暂无参数");
        }

        paramAdapter.setData(paramList);
    }


    private ClickUtils.OnClickListener clickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View view, int tag, int position, int type) {
            // 图片点击事件
            if (imgAdapter.data.get(position).type.equals("image")) {
                presenter.showBigImage(StringUtils.getImgPath(imgAdapter.data.get(position).value));
            }
        }
    };

    private void setBannerData() {
        // A non-empty video URL is put in front of the gallery as a page of type 1. For example, a
        // video plus images A and B gives bannerBeans [video, A, B], bigBannerBeans [A, B] and
        // bannerImg [A, B].
        if (!TextUtils.isEmpty(bean.goods.getVideo())) {
            GoodsDetailsBean.ResultBean.GalleryBean videoBean = new GoodsDetailsBean.ResultBean.GalleryBean();
            videoBean.type = 1;
            videoBean.setImage_url(bean.goods.getVideo());
            bannerBeans.add(videoBean);
        }
        bannerBeans.addAll(bean.gallery);
        if (!Utils.isEmpty(bannerBeans)) {
            for (int i = 0; i < bannerBeans.size(); i++) {
                if (bannerBeans.get(i).type == 0) {
                    bigBannerBeans.add(bannerBeans.get(i));
                    bannerImg.add(bannerBeans.get(i).getImage_url());
                }
            }
        }
        // The flag is passed before update so the banner rebuilds its pages with it.
        mBanner.setHasFlag(isHasFlag);
        mBanner.update(bannerBeans);
    }

    @Override
    public void onBannerClick(View view, List list, int position) {
        // Maps a tapped banner position to the image's index by matching URLs. In the example
        // [video, A, B], tapping position 2 finds B at index 1 and opens the viewer on bannerImg
        // at index 1; taps on the video page are ignored.
        if (!Utils.isEmpty(bigBannerBeans)) {
            if (bannerBeans.get(position).type == 0) {
                for (int i = 0; i < bigBannerBeans.size(); i++) {
                    if (bigBannerBeans.get(i).getImage_url().equals(bannerBeans.get(position).getImage_url())) {
                        presenter.showBigImage(bannerImg, i);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title bar turns opaque after half the banner height. For a 1080 px banner the
        // fraction is 540: scrollY 540 or more posts alpha 255 and 1f, and 0 or less posts 0 and
        // 0f.
        final int height = mBanner.getHeight();

        // 设置标题栏的透明度
        int fraction = height / 2;
        if (scrollY >= fraction) {
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(255, 1f));
        } else if (scrollY <= 0) {
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(0, 0f));
        } else {
            // Between the two ends, the to-top button shows from a quarter of the banner height
            // (270 in the example). The button is left as it was once scrollY reaches the
            // fraction.
            if (scrollY >= fraction / 2) {
                ivToTop.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new GoodsDetailsScrollEvent(true, true));
            } else {
                ivToTop.setVisibility(View.GONE);
                EventBus.getDefault().post(new GoodsDetailsScrollEvent(false, true));
            }

            // Alpha grows in step with the scroll. With integer division, scrollY 300 gives
            // 255*300/540 = 141 and a fraction of about 0.556.
            EventBus.getDefault().post(new GoodsDetailsScrollEvent(255 * scrollY / fraction, scrollY / (fraction * 1f)));
        }

        // When the current page is the video, it pauses once the banner is scrolled up under the
        // status bar plus 45 dp, and resumes when scrolled back.
        if (!Utils.isEmptyList(bannerBeans) && bannerBeans.get(index).type == 1) {
            if (scrollY >= mBanner.getHeight() - AppPackageUtils.getStatusBarHeight() - DeviceUtils.dipToPX(45f)) {
                VideoPlayerManager.instance().suspendVideoPlayer();
            } else {
                VideoPlayerManager.instance().resumeVideoPlayer();
            }
        }
    }


    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View v, int tag, int position, int type) {
            RouterUtils.startGoodsDetails(getBindingActivity(), goodsAdapter.data.get(position).goods_id);
        }
    };


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any refresh switches the request to mode 1 and pauses the video before reloading;
        // showGoodsData then stops the spinner.
        mtime = 1;
        VideoPlayerManager.instance().suspendVideoPlayer();
        presenter.getGoodsData(goodsId, mtime);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the page for onScrollChange, and pauses the player whenever an image page comes
        // into view, so only the video page plays.
        index = position;
        if (bannerBeans.get(position).type != 1) {
            VideoPlayerManager.instance().suspendVideoPlayer();
        } else {
            VideoPlayerManager.instance().resumeVideoPlayer();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs on the main thread; it only sets the flag, which reaches the banner on the next data
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayEvent(VideoPlayerEvent event) {
        isHasFlag = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details;
    }

    /**
     * Returns 0 for the title id.
     */
    @Override
    protected int getTitleId() {
        return 0;
    }
}
