/*
 * Loads a goods item's details for its view and runs the bottom specification dialog, from which
 * the user either adds the item to the cart or goes straight to order confirmation. showPop
 * creates the dialog once and reuses it. showSpecs wires the dialog's views and a SpecsAdapter,
 * whose chooseSpecs callback feeds back into setGoodsSpecsView to look up the price, stock and
 * item id of the chosen combination. joinCard and goToNext read those results from fields, so
 * getGoodsData must have set goodsId and showPop must have run before either action.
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

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.base.BasePresenterIml;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.adapter.SpecsAdapter;
import com.pro.ywsh.view.GoodsView;
import com.pro.ywsh.widget.AmountView;
import com.pro.ywsh.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsPresenter extends BasePresenterIml implements GoodsView.GoodsPresenter, SpecsAdapter.OnChooseSpecsListener {
    private GoodsView.IGoodsView mView;
    private Context mContext;
    private String goodsId;

    private BaseDialog mSpecDialog;
    private TextView tvTrue, tvPrice, tvStock;
    private ImageView ivGoods;
    private AmountView amountView;
    /**
     * Upper limit for the quantity picker; the stock-based limit set later never goes above this
     * value.
     */
    private int max = 100;
    private GoodsDetailsBean.ResultBean resultBean;
    /**
     * item_id and price describe the currently chosen combination; an empty item_id makes both
     * actions ask the user to pick specs.
     */
    private String item_id, price;
    private List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> goodsSpecListBeans;
    private List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans;
    /**
     * Comma-joined names of the chosen spec items, built in chooseSpecs; it stays empty until the
     * first choice is made.
     */
    private String specs;
    private int store_count, cat_id;
    private String img;

    public GoodsPresenter(BaseContract.BaseView view) {
        super(view);
        // The view must implement GoodsView.IGoodsView, or this cast throws ClassCastException.
        mView = (GoodsView.IGoodsView) view;
        mContext = mView.getContext();
    }

    public void setImg(String img) {
        // Thumbnail path shown in the dialog; it has to be set before showPop, because showSpecs
        // reads it.
        this.img = img;
    }

    public void setCat_id(int cat_id) {
        // Only this field feeds the cart restriction in joinCard; the cat_id passed to
        // getGoodsData is not stored.
        this.cat_id = cat_id;
    }

    @Override
    public void getGoodsData(String goods_id, int cat_id) {
        // Kept so that addCart and the order list built in goToNext can use it.
        goodsId = goods_id;
        HttpSend.getIns().goodsInfo(goodsId, cat_id, new RxMySubscriber<GoodsDetailsBean>() {
            @Override
            public void _onNext(GoodsDetailsBean bean) {
                // A response with a false status still reaches the view, as null, and the server's
                // message is toasted; a transport error passes null without a toast.
                if (bean.isStatus()) {
                    mView.showGoodsData(bean);
                } else {
                    mView.showGoodsData(null);
                    ToastUtils.toast(mContext, bean.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                mView.showGoodsData(null);
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    public void showPop(int type, GoodsDetailsBean.ResultBean bean) {
        // isBuy defaults to true, so the confirm button of a type 1 dialog goes to order
        // confirmation.
        showPop(type, bean, true);
    }

    public void showPop(int type, GoodsDetailsBean.ResultBean bean, boolean isBuy) {
        // The dialog is built once and reused on later calls; with a null bean it is created but
        // not shown.
        if (mSpecDialog == null) {
            mSpecDialog = new BaseDialog.Builder(mContext)
                    .setFullScreen(true)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setGravity(Gravity.BOTTOM)
                    .setContentRes(R.layout.pop_specs)
                    .create();
        }
        if (bean != null) {
            showSpecs(type, bean, isBuy);
            mSpecDialog.show();
        }
    }

    /**
     * 显示商品规格
     */
    private void showSpecs(int type, GoodsDetailsBean.ResultBean resultBean, boolean isBuy) {
        // Stored in fields because setGoodsSpecsView and goToNext read them after the dialog is
        // shown.
        this.resultBean = resultBean;
        goodsSpecListBeans = resultBean.goods_spec_list;
        specGoodsPriceBeans = resultBean.spec_goods_price;
        if (mSpecDialog != null) {
            LinearLayout llBottom = mSpecDialog.contentView.findViewById(R.id.ll_bottom);
            tvTrue = mSpecDialog.contentView.findViewById(R.id.tvTrue);
            ivGoods = mSpecDialog.contentView.findViewById(R.id.ivGoods);
            tvPrice = mSpecDialog.contentView.findViewById(R.id.tvPrice);
            tvStock = mSpecDialog.contentView.findViewById(R.id.tvStock);
            RecyclerView recyclerView = mSpecDialog.contentView.findViewById(R.id.recyclerView);
            amountView = mSpecDialog.contentView.findViewById(R.id.amountView);
            // Starts at the global cap; setGoodsSpecsView below lowers it to the stock of the
            // shown combination.
            amountView.setMaxValue(max);
            ImageLoader.loadRoundImage(ivGoods, StringUtils.getImgPath(img), 4);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            SpecsAdapter specsAdapter = new SpecsAdapter(mContext);
            recyclerView.setAdapter(specsAdapter);
            // Tells the adapter whether any spec has been chosen yet, since specs is set only in
            // chooseSpecs.
            specsAdapter.setFirst(TextUtils.isEmpty(specs));
            // A new list holding the same group objects goes both to the adapter and to the first
            // price lookup.
            List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specListBeans = new ArrayList<>();
            specListBeans.addAll(goodsSpecListBeans);
            specsAdapter.setData(specListBeans);
            specsAdapter.setOnChooseSpecsListener(this);
            // Type 0 shows the bottom bar with separate buy and add-to-cart buttons, type 1 shows
            // only the single confirm button, and any other value hides both.
            llBottom.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            tvTrue.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            setGoodsSpecsView(specGoodsPriceBeans, specListBeans);

            tvTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isBuy is captured per call, and this listener is replaced each time the
                    // dialog is shown, so the latest showPop decides what this button does.
                    if (isBuy) {
                        goToNext();
                    } else {
                        joinCard();
                    }
                }
            });
            mSpecDialog.contentView.findViewById(R.id.tvBuy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNext();
                }
            });
            mSpecDialog.contentView.findViewById(R.id.tvJoinCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    joinCard();
                }
            });
            mSpecDialog.contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSpecDialog.dismiss();
                }
            });


        }
    }

    private void setGoodsSpecsView(List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans,
                                   List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specListBeans) {
        setGoodsSpecsView(specGoodsPriceBeans, specListBeans, false);
    }

    private void setGoodsSpecsView(List<GoodsDetailsBean.ResultBean.SpecGoodsPriceBean> specGoodsPriceBeans,
                                   List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specListBeans, boolean isLastChoose) {
        // Goods with no spec groups or no price table use the goods' own price and stock.
        if (Utils.isEmpty(specGoodsPriceBeans) || Utils.isEmpty(specListBeans)) {
            item_id = "0"; // goods without specs are bought as item 0, as the cart lists them
            store_count = resultBean.goods.store_count;
            price = resultBean.goods.shop_price;
            tvPrice.setText(price);
            tvStock.setText("库存" + store_count);
            // The quantity limit is the smaller of stock and max: a stock of 30 gives 30, and a
            // stock of 250 gives 100.
            amountView.setMaxValue(store_count > max ? max : store_count);
        } else {
            StringBuffer sbKey = new StringBuffer();
            List<Integer> list = new ArrayList<>();
            // Takes the item id at each group's default index, whether or not that group is
            // selected, to build the lookup key.
            for (GoodsDetailsBean.ResultBean.GoodsSpecListBean listBean : specListBeans) {
                list.add(listBean.spec_list.get(listBean.getDefaultIndex()).item_id);
            }
            String iterString = "";
            if (!Utils.isEmptyList(list)) {
                // Sorting makes the key independent of group order: default ids 12 and 5 become
                // [5, 12] and then the key "5_12", which is compared with each price entry's key.
                Collections.sort(list);
                LogUtils.e("ids: " + list);
                for (Integer i : list) {
                    sbKey.append(i + "_");
                }
                // Drops the trailing underscore; if the list is empty, the key stays an empty
                // string.
                iterString = sbKey.substring(0, sbKey.length() - 1);
            }
            LogUtils.e("key: " + iterString);

            GoodsDetailsBean.ResultBean.SpecGoodsPriceBean specGoodsPriceBean = null;
            // There is no break, so when several entries share the key the last one is used; when
            // none match, price, stock and the limit keep their previous values.
            for (GoodsDetailsBean.ResultBean.SpecGoodsPriceBean bean : specGoodsPriceBeans) {
                if (iterString.equals(bean.key)) {
                    specGoodsPriceBean = bean;
                }
            }
            if (specGoodsPriceBean != null) {
                // The item id is taken only once every group is selected; before that, price and
                // stock follow the defaults while item_id keeps its earlier value.
                if (isLastChoose) {
                    item_id = specGoodsPriceBean.item_id;
                }
                price = specGoodsPriceBean.price;
                tvPrice.setText(specGoodsPriceBean.price);
                tvStock.setText("库存" + specGoodsPriceBean.store_count);
                store_count = specGoodsPriceBean.store_count;
                amountView.setMaxValue(specGoodsPriceBean.store_count > max ? max : specGoodsPriceBean.store_count);
            }
        }
    }

    private void joinCard() {
        // Checks run in this order: login, category, chosen item, stock. Each failure shows a
        // toast and returns before any request is sent.
        if (!UserManager.getIsLogin(mContext)) {
            ToastUtils.toast(mContext, "您还未登录，请先登录");
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Goods in these two category ids cannot be added to the cart; the check uses the field
        // set by setCat_id.
        if (cat_id == 35 || cat_id == 36) {
            ToastUtils.toast(mContext, "该商品不能加入购物车");
            return;
        }
        if (TextUtils.isEmpty(item_id)) {
            ToastUtils.toast(mContext, "请选择商品规格");
            return;
        }
        if (store_count == 0) {
            ToastUtils.toast(mContext, "库存不足");
            return;
        }
        int goods_num = amountView.getCurrentAmount();

        // Sends the picked quantity with the chosen item id and the logged-in user's id.
        HttpSend.getIns().addCart(goodsId, goods_num, item_id, UserManager.getUserId(mContext),
                new RxMySubscriber<BaseBean>(true) {
                    @Override
                    public void _onNext(BaseBean bean) {
                        if (bean.isStatus()) {
                            // Posting ShopCardChangeEvent tells other EventBus subscribers that
                            // the cart changed; the server's message is toasted whether or not the
                            // call succeeded.
                            EventBus.getDefault().post(new ShopCardChangeEvent());
                        }
                        ToastUtils.toast(mContext, bean.getMsg());
                    }

                    @Override
                    public void _onCompleted() {
                        // The dialog is closed on completion rather than in _onNext.
                        mSpecDialog.dismiss();
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * 购买
     */
    private void goToNext() {
        if (!UserManager.getIsLogin(mContext)) {
            ToastUtils.toast(mContext, "您还未登录，请先登录");
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The same login, item and stock checks as joinCard, but without the category restriction.
        if (TextUtils.isEmpty(item_id)) {
            ToastUtils.toast(mContext, "请选择商品规格");
            return;
        }
        if (store_count == 0) {
            ToastUtils.toast(mContext, "库存不足");
            return;
        }

        // Wraps the one chosen item in a single store entry built from the cart list's store and
        // item beans, which is the shape the order confirmation screen receives.
        List<ShopCardListBean.ResultBean.StoreListBean> list = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean timeBean = new ShopCardListBean.ResultBean.StoreListBean();
        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> listBeans = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean.CartListBean daBean = new ShopCardListBean.ResultBean.StoreListBean.CartListBean();
        daBean.goods_num = amountView.getCurrentAmount();
        daBean.goods_price = price;
        daBean.goods_name = resultBean.goods.goods_name;
        // Comma-joined names from chooseSpecs; null if the user never made a choice.
        daBean.spec_key_name = specs;
        daBean.goods_id = goodsId;
        daBean.item_id = item_id;
        listBeans.add(daBean);
        timeBean.cartList = listBeans;
        timeBean.store_id = resultBean.store.store_id;
        timeBean.store_logo = resultBean.store.store_logo;
        timeBean.store_name = resultBean.store.store_name;
        list.add(timeBean);
        // Passes the list together with the quantity and the unit price, then closes the dialog
        // right after starting the screen.
        RouterUtils.startConfirmOrderActivity(mContext, list, amountView.getCurrentAmount(), price, 0);
        mSpecDialog.dismiss();
    }

    /**
     * Opens a full-screen preview of the list starting at index i, with drag-to-close and no
     * download button.
     */
    public void showBigImage(List<String> list, int i) {
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(i)
                .setImageList(list)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    /**
     * The same preview for a single image.
     */
    public void showBigImage(String urls) {
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setImage(urls)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    @Override
    public void chooseSpecs(List<GoodsDetailsBean.ResultBean.GoodsSpecListBean> specListBeans) {
        // Joins the name of each group's default item with commas: groups set to "Red" and "XL"
        // give "Red,XL", which the view then shows.
        StringBuffer buffer = new StringBuffer();
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean listBean : specListBeans) {
            buffer.append(listBean.spec_list.get(listBean.getDefaultIndex()).item + ",");
        }
        specs = buffer.substring(0, buffer.length() - 1);
        mView.showGoodsSpec(specs);
        // isLastChoose is true only when every group has isSelectSpec set, and only then does
        // setGoodsSpecsView store the item id.
        boolean isLastChoose = true;
        for (GoodsDetailsBean.ResultBean.GoodsSpecListBean specListBean : specListBeans) {
            if (!specListBean.isSelectSpec) {
                isLastChoose = false;
                break;
            }
        }
        setGoodsSpecsView(specGoodsPriceBeans, specListBeans, isLastChoose);
    }
}
