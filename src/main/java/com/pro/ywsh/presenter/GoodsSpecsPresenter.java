/*
 * Drives the bottom dialog where a shopper picks a goods specification and quantity, then either
 * adds to the cart or goes straight to order confirmation; it also loads goods details and opens
 * image previews. showSpecsDialog builds the dialog once and reuses it. initDialogView rebinds
 * views, adapter and click handlers on every show, and SpecsAdapter reports selections back
 * through onSpecChanged. The fields itemId, price, specKeyName and stockCount are shared state:
 * the price update and spec callback write them, and addToCart and buyNow read them. So the dialog
 * must be shown with details before either action runs.
 */
package com.pro.ywsh.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import org.greenrobot.eventbus.EventBus;

import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.shop.R;
import com.pro.ywsh.base.BasePresenter;
import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.contract.GoodsDetailsContract;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.adapter.SpecsAdapter;
import com.pro.ywsh.widget.AmountView;
import com.pro.ywsh.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品规格选择
 */
public class GoodsSpecsPresenter extends BasePresenter implements GoodsDetailsContract.GoodsDetailsPresenter, SpecsAdapter.OnChooseSpecsListener {

    /**
     * Created lazily in showSpecsDialog and kept for the presenter's lifetime; its child views are
     * looked up again each time initDialogView runs.
     */
    private BaseDialog dialog;

    /**
     * Bound from the dialog layout in initDialogView, so they stay null until the dialog has been
     * shown once with non-null details.
     */
    private TextView priceText, stockText, confirmButton;

    private AmountView amountView;

    private ImageView goodsImage;

    //当前价格
    private String price;

    //选择的商品规格
    private String itemId;

    /**
     * Comma-joined names of the chosen spec items, built in onSpecChanged, shown through the view
     * and copied into the order line by buyNow; while it is empty the adapter is put into
     * multi-select mode.
     */
    private String specKeyName;

    /**
     * Relative image path set through setImageUrl and expanded by StringUtils.toFullUrl when the
     * dialog is bound.
     */
    private String imageUrl;

    /**
     * Coupon activity id read from pay_coupon_activity on the coupon path, then handed to the
     * confirm-order screen by buyNow.
     */
    private String pcaId;

    //商品类型
    private int type;

    /**
     * Cap for the quantity selector: its maximum becomes the smaller of this and the current
     * stock, so a stock of 250 allows 100 and a stock of 7 allows 7.
     */
    private int maxAmount = 100;

    //是否为优惠券活动
    private boolean isCoupon;

    //商品的库存
    private int stockCount;

    private GoodsDetailsContract.GoodsDetailsView view;

    /**
     * Details last passed to initDialogView; the no-spec price branch and buyNow read its goods
     * and store parts.
     */
    private GoodsDetailsBean.ResultBean goodsDetail;

    /**
     * Spec groups bound to the adapter; on the coupon path each group keeps only items with a
     * non-zero pay_coupon_price.
     */
    private List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specList;

    /**
     * Price rows whose key is matched against the sorted selected item ids in
     * updatePriceWithCoupon.
     */
    private List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> priceList;

    private Context context;

    /**
     * Set only by loadGoodsDetails; addToCart and buyNow send it, so details must be loaded
     * through this presenter first.
     */
    private String goodsId;

    public GoodsSpecsPresenter(Callbacks.BaseView view) {
        super(view);
        this.view = (GoodsDetailsContract.GoodsDetailsView) view;
        this.context = this.view.getContext();
    }

    /**
     * Checks login, then the type field, then that a spec item is chosen and stock is non-zero,
     * each failure ending in a toast; only then is the quantity from amountView submitted for the
     * current user.
     */
    private void addToCart() {

        // When not logged in, the login screen is opened and no request is sent.
        if (!UserPrefs.isLogin(context)) {
            ToastUtils.showToast(context, R.string.not_login);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // This reads the field set by setType, not the type argument given to showSpecsDialog.
        if (type == 35 || type == 36) {
            ToastUtils.showToast(context, "该商品不能加入购物车");
        } else {


            // itemId is filled only when updatePriceWithCoupon runs with its update flag set,
            // which onSpecChanged does once every group reports a selection.
            if (TextUtils.isEmpty(itemId)) {
                ToastUtils.showToast(context, "请选择商品规格");
            } else if (stockCount == 0) {
                ToastUtils.showToast(context, "库存不足");
            } else {

                //加入购物车
                int goodNum = amountView.getCurrentAmount();
                ApiClient.getInstance()
                        .submitWithParams(goodsId, goodNum, itemId, UserPrefs.getCurUserId(context), new ResultSubscriber<BaseBean>(true) {
                            @Override
                            public void _onCompleted() {
                                // Dismissal is tied to completion; _onError does nothing, so the
                                // dialog is not closed there.
                                dialog.dismiss();
                            }

                            @Override
                            public void _onError(String message) {

                            }

                            @Override
                            public void _onNext(BaseBean baseBean) {
                                // A successful add posts ShopCardChangeEvent so subscribers can
                                // reload the cart; the server message is toasted whether or not
                                // the add succeeded.
                                if (baseBean.isStatus()) {
                                    //需要刷新购物车
                                    EventBus.getDefault().post(new ShopCardChangeEvent());
                                }
                                ToastUtils.showToast(context, baseBean.getMsg());
                            }
                        });
            }
        }

    }


    /**
     * Delegates with the item-id update flag off, so price, stock and quantity cap refresh while
     * itemId stays as it was; the boolean it takes picks the price column.
     */
    private void updatePrice(List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans,
                             List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> goodsSpecListBeans, boolean isAutoSelect) {

        updatePriceWithCoupon(specGoodsPriceBeans, goodsSpecListBeans, false, isAutoSelect);
    }

    /**
     * The third flag lets the matched row overwrite itemId; the fourth picks pay_coupon_price over
     * price for both the price field and its label.
     */
    private void updatePriceWithCoupon(List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans,
                                       List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> goodsSpecListBeans,
                                       boolean isAutoUpdate, boolean isAutoSelect) {

        // Uses the goods-level price and stock when either list is null or empty; itemId is left
        // untouched on this path.
        if (ListUtils.isEmpty(specGoodsPriceBeans) || ListUtils.isEmpty(goodsSpecListBeans)) {
            //没有规格时显示商品本身的价格和库存
            stockCount = goodsDetail.goods.store_count;
            price = goodsDetail.goods.shop_price;
            priceText.setText(price);
            stockText.setText("库存" + stockCount);
            amountView.setMaxValue(stockCount > maxAmount ? maxAmount : stockCount);
            return;
        }


        //获取默认的选择的ids
        StringBuffer stringBuffer = new StringBuffer();
        String key = "";
        List<Integer> ids = new ArrayList<>();
        // Each group's default index picks one item id, so the key carries one id per group.
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean goodsSpecListBean: goodsSpecListBeans) {
            int index = goodsSpecListBean.getDefaultIndex();
            ids.add(goodsSpecListBean.spec_list.get(index).item_id);
        }

        if (!ListUtils.isEmpty(ids)) {
            // Sorting makes the key independent of group order: ids 12 and 5 become "5_12", the
            // same key whichever group was listed first.
            Collections.sort(ids);
            LogUtils.error("ids: " + ids);
            for (int id : ids) {
                stringBuffer.append(id +"_");
            }
            // Drops the underscore appended after the last id.
            key = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        LogUtils.error("key: " + key);
        GoodsDetailsBean.ResultBean.SpecGoodsPriceBean target = null;
        // There is no break, so if several rows share the key the last one wins; if none match,
        // target stays null and price, stock and itemId keep their previous values.
        for (GoodsDetailsBean.ResultBean.SpecGoodsPriceBean specGoodsPriceBean: specGoodsPriceBeans) {
            if (key.equals(specGoodsPriceBean.key)) {
                 target = specGoodsPriceBean;
            }
        }

        if (target != null) {
            if (isAutoUpdate) {
                itemId = target.item_id;
            }
            if (isAutoSelect) {
                price = target.pay_coupon_price;
                priceText.setText(target.pay_coupon_price);
            } else {
                price = target.price;
                priceText.setText(target.price);
            }
            stockText.setText("库存" + target.store_count);
            stockCount = target.store_count;
            // Same cap rule as the no-spec branch, applied to the matched row's stock.
            amountView.setMaxValue(target.store_count > maxAmount ? maxAmount : target.store_count);
        }
    }

    /**
     * Applies the same login, spec and stock checks as addToCart, then builds a one-store,
     * one-item order from the current selection and opens the confirm-order screen without calling
     * the cart API.
     */
    private void buyNow() {


        if (!UserPrefs.isLogin(context)) {
            ToastUtils.showToast(context, R.string.not_login);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToast(context, "请选择商品规格");
            return;
        }

        // stockCount holds whatever the last price update stored, either goods-level or from the
        // matched row.
        if (stockCount == 0) {
            ToastUtils.showToast(context, "库存不足");
            return;
        }

        //直接构造商店列表然后提交
        List<ShopCardListBean.ResultBean.StoreListBean> storeListBeans = new ArrayList<>();

        ShopCardListBean.ResultBean.StoreListBean storeListBean = new ShopCardListBean.ResultBean.StoreListBean();

        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> cartListBeans = new ArrayList<>();

        ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean = new ShopCardListBean.ResultBean.StoreListBean.CartListBean();

        cartListBean.goods_num = amountView.getCurrentAmount();
        // price is the value last chosen by the price update, coupon or regular depending on the
        // flag it was given.
        cartListBean.goods_price = price;
        cartListBean.goods_name = goodsDetail.goods.goods_name;
        cartListBean.spec_key_name = specKeyName;
        cartListBean.goods_id = goodsId;
        cartListBean.item_id = itemId;

        cartListBeans.add(cartListBean);
        storeListBean.cartList = cartListBeans;

        storeListBean.store_id = goodsDetail.store.store_id;
        storeListBean.store_logo = goodsDetail.store.store_logo;
        storeListBean.store_name = goodsDetail.store.store_name;

        storeListBeans.add(storeListBean);
        //用户点击确定或者立即购买时，打开确认订单页面
        ActivityLauncher.startConfirmOrderFull(context, storeListBeans, amountView.getCurrentAmount(), price, 0, isCoupon, pcaId);

        // The dialog is dismissed right after the confirm-order screen is launched.
        dialog.dismiss();

    }


    /**
     * The type argument only controls which button row is visible, and isBuyNow decides what the
     * single confirm button does. The method stores the details and builds the spec list, then
     * binds views and handlers only when the dialog exists, which showSpecsDialog ensures.
     */
    private void initDialogView(final int type, GoodsDetailsBean.ResultBean detail, final boolean isBuyNow, boolean isCoupon) {

        this.goodsDetail = detail;


        this.isCoupon = isCoupon;

        List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specListBeans = new ArrayList<>();
        // Filtering needs both the flag and a coupon activity on the details; otherwise the raw
        // spec groups are used unchanged.
        if (isCoupon && goodsDetail.pay_coupon_activity != null) {
            pcaId = goodsDetail.pay_coupon_activity.pca_id;

            //构造GoodsSpecListBean列表，只保留有优惠券价格的规格
            for (int i = 0; i < detail.goods_spec_list.size(); i++) {

                List<GoodsDetailsBean.ResultBean.GoodsSpecListBean.SpecListBean> specList = new ArrayList<>();
                for (int j = 0; j < detail.goods_spec_list.get(i).spec_list.size(); j++) {

                    // An item stays only when its pay_coupon_price is non-empty and parses to a
                    // non-zero number, so a price of "0.00" is dropped.
                    if (!TextUtils.isEmpty(detail.goods_spec_list.get(i).spec_list.get(j).pay_coupon_price)
                            && StringUtils.parseDecimal(detail.goods_spec_list.get(i).spec_list.get(j).pay_coupon_price).doubleValue() != 0) {

                        specList.add(detail.goods_spec_list.get(i).spec_list.get(j));
                    }
                }

                // The new group objects get only the name and the filtered items; the other group
                // fields are not copied from the source groups.
                GoodsDetailsBean.ResultBean.GoodsSpecListBean specListBean = new GoodsDetailsBean.ResultBean.GoodsSpecListBean();
                specListBean.spec_name = detail.goods_spec_list.get(i).spec_name;
                specListBean.spec_list = specList;
                specListBeans.add(specListBean);
            }
        } else {
            specListBeans = detail.goods_spec_list;
        }

        this.specList = specListBeans;
        this.priceList = detail.spec_goods_price;

        if (dialog != null) {

            LinearLayout llGroups = (LinearLayout) dialog.contentView.findViewById(R.id.ll_bottom);
            confirmButton = (TextView) dialog.contentView.findViewById(R.id.tvTrue);
            goodsImage = (ImageView) dialog.contentView.findViewById(R.id.ivGoods);
            priceText = (TextView) dialog.contentView.findViewById(R.id.tvPrice);
            stockText = (TextView) dialog.contentView.findViewById(R.id.tvStock);
            RecyclerView recyclerView = (RecyclerView) dialog.contentView.findViewById(R.id.recyclerView);
            amountView = (AmountView) dialog.contentView.findViewById(R.id.amountView);

            // Starts at the cap; the updatePrice call below lowers it to the stock when the stock
            // is smaller.
            amountView.setMaxValue(maxAmount);

            ImageLoaders.loadUrlWithRadius(goodsImage, StringUtils.toFullUrl(imageUrl), 4.0F);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            SpecsAdapter adapter = new SpecsAdapter(context);
            recyclerView.setAdapter(adapter);

            // Multi-select is on only while no selection has been recorded by onSpecChanged.
            adapter.setFirst(TextUtils.isEmpty(specKeyName));

            // The adapter gets its own list, though the group objects inside it are the same ones
            // held in specList.
            List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> data = new ArrayList<>();
            data.addAll(specList);
            adapter.setData(data);
            adapter.setOnChooseSpecsListener(this);

            // Type 0 shows the bottom row and type 1 the single confirm button; any other value
            // hides both.
            llGroups.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            confirmButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

            // itemId is not set here, so a buy or add made before any spec change meets the
            // empty-itemId check unless an earlier onSpecChanged set it.
            updatePrice(priceList, data ,isCoupon);

            //底部点击
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBuyNow) {
                        buyNow();
                    } else {
                        addToCart();
                    }
                }
            });

            // These two handlers ignore isBuyNow and call their action directly.
            dialog.contentView.findViewById(R.id.tvBuy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyNow();
                }
            });

            dialog.contentView.findViewById(R.id.tvJoinCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToCart();
                }
            });

            // Closing only dismisses; the selection fields keep their values for the next show.
            dialog.contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults to buy-now mode for the confirm button.
     */
    public void showSpecs(int type, GoodsDetailsBean.ResultBean detail) {
        showSpecs(type, detail, true);
    }

    /**
     * Always takes the non-coupon path.
     */
    public void showSpecs(int type, GoodsDetailsBean.ResultBean detail, boolean isBuyNow) {
        showSpecsDialog(type, detail, isBuyNow, false);
    }

    /**
     * A null detail still creates the dialog, but it is then neither bound nor shown.
     */
    public void showSpecsDialog(int type, GoodsDetailsBean.ResultBean detail, boolean isBuyNow, boolean isCoupon) {
        if (dialog == null) {
            dialog = new BaseDialog.Builder(context)
                    .setFullScreen(true)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setGravity(Gravity.BOTTOM)
                    .setContentRes(R.layout.pop_specs)
                    .create();
        }

        if (detail != null) {
            initDialogView(type, detail, isBuyNow, isCoupon);
            dialog.show();
        }
    }

    @Override
    public void loadGoodsDetails(String goodsId, int orderType) {

        // Stored before the request, so the cart and order actions have the id even if the request
        // fails.
        this.goodsId = goodsId;

        ApiClient.getInstance().fetchGoodsDetails(goodsId, orderType, new ResultSubscriber() {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onError(String message) {
                // A null bean tells the view that loading failed; a false status also toasts the
                // server message.
                view.showGoodsDetails((GoodsDetailsBean) null);
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                handleDetails((GoodsDetailsBean)baseBean);
            }

            public void handleDetails(GoodsDetailsBean goodsDetailsBean) {
                if (goodsDetailsBean.isStatus()) {
                    view.showGoodsDetails(goodsDetailsBean);
                } else {
                    view.showGoodsDetails((GoodsDetailsBean) null);
                    ToastUtils.showToast(context, goodsDetailsBean.getMsg());
                }
            }

        });
    }

    @Override
    public void loadGoodsDetailsByType(String goodsId, String actId, int activityType) {

    }

    /**
     * Joins each group's chosen item name, so "Red" and "XL" give "Red,XL", shows it through
     * showMessage, then refreshes the price.
     */
    @Override
    public void chooseSpecs(List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> data) {

        StringBuffer stringBuffer = new StringBuffer();
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean goodsGroup : data) {
            int index = goodsGroup.getDefaultIndex();
            String selectItem = goodsGroup.spec_list.get(index).item;
            stringBuffer.append(selectItem + ",");
        }
        specKeyName = stringBuffer.substring(0, stringBuffer.length() - 1);

        view.showMessage(specKeyName);
        // The flag turns false as soon as any group lacks isSelectSpec.
        boolean isAutoSelect = true;
        //所有规格都已选择时才记录选中的规格
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean goodsSpecListBean : data) {
            if (!goodsSpecListBean.isSelectSpec) {
                isAutoSelect = false;
                break;
            }
        }

        // The all-selected flag goes into the item-id update slot and isCoupon into the
        // price-column slot, so itemId changes only after a full selection.
        updatePriceWithCoupon(priceList, data, isAutoSelect, isCoupon);

    }

    /**
     * Opens a gallery preview starting at pos, using the image_load_err drawable as its error
     * image.
     */
    public void previewImages(List<String> images, int pos) {
        ImagePreview.getInstance().setContext(context)
                .setIndex(pos)
                .setImageList(images)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    /**
     * Must be called before showSpecsDialog, because the image is loaded while the dialog is
     * bound.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;

    }

    /**
     * Single-image form of the preview, using the same builder settings as previewImages.
     */
    public void previewImage(String imageUrl) {
        ImagePreview.getInstance().setContext(context)
                .setImage(imageUrl)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }
}
