/*
 * Drives the product specification bottom sheet on a goods detail screen and turns the buyer's
 * choice into an order. loadGoodsDetailsByType fetches team goods details and hands them to the
 * view, which then calls showSpecDialog. That method builds one reusable BaseDialog and binds its
 * views, spec list and buttons. SpecAdapter reports selection changes back through onSpecsChanged,
 * which rebuilds the spec name and calls updatePrice to match the chosen spec ids against the
 * price table, filling price, storeCount and itemId. buyNow and addToCart check login, itemId and
 * stock before confirmOrder packs that shared state into a one-store, one-line cart and opens
 * order confirmation.
 */
package com.pro.ywsh.ui.activity.goods.activity;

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

import com.pro.shop.R;
import com.pro.ywsh.base.BasePresenter;
import com.pro.ywsh.base.Callbacks;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.image.ImageLoaders;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.contract.GoodsDetailsContract;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsDetailsDoBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.activity.goods.activity.adapter.SpecAdapter;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.widget.AmountView;
import com.pro.ywsh.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品规格
 */
public class GoodsSpecPresenter extends BasePresenter implements GoodsDetailsContract.GoodsDetailsPresenter, SpecAdapter.SpecListener {
    /**
     * Upper bound for the amount picker; updatePrice clamps it to the smaller of this and the
     * stock, so stock 250 gives a cap of 100 and stock 3 gives 3.
     */
    private int maxAmount = 100;
    /**
     * Created on the first showSpecDialog and reused afterwards; every later show rebinds its
     * views and click listeners.
     */
    private BaseDialog dialog;
    private GoodsDetailsContract.GoodsDetailsView detailsView;
    /**
     * Looked up in bindDialog and null until a dialog has been bound, so updatePrice and
     * confirmOrder depend on bindDialog having run first.
     */
    private TextView priceView, stockView, confirmView;
    private ImageView goodsImage;
    private AmountView amountView;
    private Context context;

    private List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> specs;
    private List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean> specGoodsPrices;
    /**
     * Set by bindDialog; confirmOrder and the fallback branch of updatePrice read its team, goods
     * and store parts.
     */
    private GoodsDetailsDoBean.ResultBean goodsDetails;

    private String imageUrl;

    /**
     * Written by updatePrice and read by the stock checks in buyNow and addToCart and by
     * confirmOrder.
     */
    private int storeCount;
    private String price;
    //选中规格的名称。逗号分隔
    private String specKeyName;
    /**
     * goodsId comes from loadGoodsDetailsByType. itemId is set only by updatePrice when its
     * confirm flag is true and a price entry matches, so it stays empty until a full selection has
     * been matched.
     */
    private String goodsId;
    private String itemId;

    /**
     * Filled from the add-to-cart response and forwarded by confirmOrder; buyNow does not reset
     * it, so it keeps any earlier value.
     */
    private String activityId;

    /**
     * Set through setType and checked only by addToCart; the type parameter of showSpecDialog is
     * separate and only switches the bottom layout.
     */
    private int type;
    /**
     * Copied from showSpecDialog in bindDialog. onSpecsChanged passes it to updatePrice as the
     * select flag, and confirmOrder forwards it.
     */
    private boolean buyAlone;

    public GoodsSpecPresenter(Callbacks.BaseView baseView) {
        super(baseView);
        // The view must also implement GoodsDetailsView, otherwise this cast throws
        // ClassCastException. The context used for toasts, the dialog and activity launches comes
        // from it.
        this.detailsView = (GoodsDetailsContract.GoodsDetailsView) baseView;
        this.context = detailsView.getContext();
    }



    @Override
    public void loadGoodsDetails(String goodsId, int type) {

    }

    @Override
    public void loadGoodsDetailsByType(final String goodsId, String teamFoundId, int type) {
        // Kept for the later cart request and the order line built in confirmOrder.
        this.goodsId = goodsId;

        ApiClient.getInstance().fetchTeamGoodsDetails(goodsId, teamFoundId, type, new ResultSubscriber() {
            @Override
            public void _onCompleted() {

            }

            @Override
            public void _onNext(BaseBean baseBean) {
                // A details bean whose status is false reaches the view as null, plus a toast with
                // its message. This is the same null the view gets on a request error.
                handleDetails((GoodsDetailsDoBean) baseBean);
            }

            @Override
            public void _onError(String msg) {
                detailsView.showGoodsDetailsDo(null);
            }

            public void handleDetails(GoodsDetailsDoBean details) {
                if(details.isStatus()) {
                    detailsView.showGoodsDetailsDo(details);
                } else {
                    detailsView.showGoodsDetailsDo(null);
                    ToastUtils.showToast(context, details.getMsg());
                }
            }
        });
    }

    @Override
    public void onSpecsChanged(List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> specs) {
        // Joins the default item of each spec, so "Red" and "XL" give "Red,XL"; the substring cuts
        // the trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean spec : specs) {
            stringBuffer.append(spec.spec_item.get(spec.getDefaultIndex()).item + ",");
        }
        specKeyName = stringBuffer.substring(0, stringBuffer.length() - 1);
        detailsView.showMessage(specKeyName);

        // 更新价格和库存
        boolean select = true;
        // The selection counts as complete only when every spec has isSelectSpec set; one
        // unselected spec makes select false.
        for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean spec : specs) {
            if(!spec.isSelectSpec) {
                select = false;
                break;
            }
        }
        // Completeness goes in as the confirm flag, so itemId changes only for a full selection.
        // buyAlone goes in as the select flag, which picks the spec price over the team price.
        updatePrice(specGoodsPrices, specs, select, buyAlone);
    }
    /**
     * 预览图片
     */
    public void previewImages(List<String> datas, int position) {
        // Passes datas and position to the preview builder, together with R.mipmap.image_load_err.
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(position)
                .setImageList(datas)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    /**
     * Call this before showSpecDialog, because bindDialog loads this url into the dialog image
     * each time it binds.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void previewImage(String url) {
        // Same chain as previewImages, but fed a single url instead of a list and a start
        // position.
        ImagePreview.getInstance()
                .setContext(context)
                .setImage(url)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setErrorPlaceHolder(R.mipmap.image_load_err)
                .setShowDownButton(false)
                .start();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaults buyNow to true; the overload below also defaults buyAlone to false.
     */
    public void showSpecDialog(int type, GoodsDetailsDoBean.ResultBean goodsDetails) {
        showSpecDialog(type, goodsDetails, true);
    }

    public void showSpecDialog(int type, GoodsDetailsDoBean.ResultBean goodsDetails, boolean buyNow) {
        showSpecDialog(type, goodsDetails, buyNow, false);
    }

    public void showSpecDialog(int type, GoodsDetailsDoBean.ResultBean goodsDetails, boolean buyNow, boolean buyAlone) {
        // Built on the first call only; later calls reuse the same dialog.
        if(dialog == null) {
            dialog = new BaseDialog.Builder(context)
                    .setFullScreen(true)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setGravity(Gravity.BOTTOM)
                    .setContentRes(R.layout.pop_specs).create();
        }
        // A null goodsDetails leaves the dialog created but not shown.
        if(goodsDetails != null) {
            bindDialog(type, goodsDetails, buyNow, buyAlone);
            dialog.show();
        }
    }
    private void bindDialog(final int type, GoodsDetailsDoBean.ResultBean goodsDetails, final boolean buyNow, boolean buyAlone) {
        this.goodsDetails = goodsDetails;

        this.buyAlone = buyAlone;

        this.specs = goodsDetails.team.goods.spec;
        this.specGoodsPrices = goodsDetails.team.goods.spec_goods_price;
        if(dialog != null) {
            LinearLayout llBottom = (LinearLayout) dialog.contentView.findViewById(R.id.ll_bottom);
            confirmView = (TextView) dialog.contentView.findViewById(R.id.tvTrue);

            goodsImage = (ImageView) dialog.contentView.findViewById(R.id.ivGoods);
            priceView = (TextView) dialog.contentView.findViewById(R.id.tvPrice);
            stockView = (TextView) dialog.contentView.findViewById(R.id.tvStock);
            RecyclerView recyclerView = (RecyclerView) dialog.contentView.findViewById(R.id.recyclerView);

            amountView = (AmountView) dialog.contentView.findViewById(R.id.amountView);
            amountView.setMaxValue(maxAmount);
            ImageLoaders.loadUrlWithRadius(goodsImage, StringUtils.getImageUrl(imageUrl), 4.0F);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            SpecAdapter adapter = new SpecAdapter(context);
            recyclerView.setAdapter(adapter);

            // Selection is enabled only while specKeyName is empty, which holds until
            // onSpecsChanged first runs; after that the adapter gets false on every rebind.
            boolean selectable = TextUtils.isEmpty(specKeyName);

            adapter.setSelectable(selectable);

            // The adapter gets a fresh list holding the same spec objects, so the default indices
            // it changes are the ones updatePrice reads.
            List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> data = new ArrayList<>();
            data.addAll(specs);

            adapter.setData(data);
            adapter.setListener(this);

            // Type 0 shows the two-button bottom bar and type 1 shows the single confirm button;
            // any other value hides both.
            llBottom.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            confirmView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

            // Initial fill uses buyNow as the select flag with confirm false, so itemId is not
            // touched here.
            updatePrice(specGoodsPrices, data, buyNow);

            // The single confirm button follows the buyNow flag captured at bind time.
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buyNow) {
                        buyNow();
                    } else {
                        addToCart();
                    }
                }
            });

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

            dialog.contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void addToCart() {
        // Without a login, the method shows a toast, opens LoginActivity and stops.
        if(!UserPrefs.isLogin(context)) {
            ToastUtils.showToast(context, R.string.not_login);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Types 35 and 36 are refused with a toast before any spec or stock check.
        if(type == 35 || type == 36) {
            ToastUtils.showToast(context, "该商品不能加入购物车");
        } else {
            // An empty itemId means no full selection has matched a price entry yet.
            if(TextUtils.isEmpty(itemId)) {
                ToastUtils.showToast(context, "请选择商品规格");
                return;
            }
            if(storeCount == 0) {
                ToastUtils.showToast(context, "库存不足");
                return;
            }
            // The chosen amount is sent as a string; the dialog is dismissed in _onCompleted
            // whatever the result.
            int number = amountView.getCurrentAmount();
            ApiClient.getInstance().submitGoodsCart(goodsId, number + "", itemId, "", new ResultSubscriber(true) {
                @Override
                public void _onCompleted() {
                    dialog.dismiss();
                }

                @Override
                public void _onNext(BaseBean baseBean) {
                    handleResult((GoodsActivityBean) baseBean);
                }

                @Override
                public void _onError(String msg) {

                }

                public void handleResult(GoodsActivityBean result) {
                    if(result.isStatus()) {
                        // A successful add stores the returned id as activityId and goes straight
                        // on to confirmOrder.
                        activityId = result.info.id;
                        confirmOrder();
                    } else {
                        ToastUtils.showToast(context, result.getMsg());
                    }
                }
            });
        }
    }

    private void updatePrice(List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean> specGoodsPrices, List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> data, boolean select) {
        updatePrice(specGoodsPrices, data, false, select);
    }

    private void updatePrice(List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean> specGoodsPrices, List<GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean> data, boolean confirm, boolean select) {
        // Without a price table or spec list, stock comes from the goods. The price is shop_price
        // when select is true, otherwise the first team_goods_item's team_price. itemId is not
        // changed.
        if(ListUtils.isEmpty(specGoodsPrices) || ListUtils.isEmpty(data)) {
            storeCount = goodsDetails.team.goods.store_count;
            price = select ? goodsDetails.team.goods.shop_price : goodsDetails.team.team_goods_item.get(0).team_price;
            priceView.setText(price);

            stockView.setText("库存" + storeCount);
            amountView.setMaxValue(storeCount > maxAmount ? maxAmount : storeCount);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Builds the lookup key from the ids of each spec's default item, sorted ascending and
            // joined with underscores. Ids 12 and 5 give "5_12", which must equal an entry's key.
            List<Integer> ids = new ArrayList<>();
            for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecBean spec : data) {
                ids.add(spec.spec_item.get(spec.getDefaultIndex()).id);
            }
            String key = "";
            // 对ids进行排序
            if(!ListUtils.isEmpty(ids)) {
                Collections.sort(ids);

                LogUtils.error("ids: " + ids);
                for(int id : ids) {
                    stringBuffer.append(id + "_");
                }
                key = stringBuffer.substring(0, stringBuffer.length() - 1);
            }

            LogUtils.error("key: " + key);

            GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean ggp = null;
            // The loop has no break, so when several entries share the key the last one wins. With
            // no match, price, stock and itemId keep their previous values.
            for (GoodsDetailsDoBean.ResultBean.TeamBean.GoodsBean.SpecGoodsPriceBean specGoodsPrice : specGoodsPrices) {
                if(key.equals(specGoodsPrice.key)) {
                    ggp = specGoodsPrice;
                }
            }
            if(ggp != null) {
                if(confirm) {
                    this.itemId = ggp.item_id;
                }
                // select picks the entry's own price, otherwise the first team item's team price.
                // Stock and the amount cap always come from the matched entry.
                price = select ? ggp.price : goodsDetails.team.team_goods_item.get(0).team_price;
                priceView.setText(price);
                stockView.setText("库存" + ggp.store_count);
                storeCount = ggp.store_count;
                amountView.setMaxValue(ggp.store_count > maxAmount ? maxAmount : ggp.store_count);
            }
        }
    }

    private void buyNow() {
        if(!UserPrefs.isLogin(context)) {
            ToastUtils.showToast(context, R.string.not_login);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // itemId is set only after a full selection has matched a price entry, so this blocks
        // buying before that.
        if(TextUtils.isEmpty(itemId)) {
            ToastUtils.showToast(context, "请选择商品规格");
            return;
        }
        if(storeCount == 0) {
            ToastUtils.showToast(context, "库存不足");
            return;
        }
        // Unlike addToCart, nothing is sent to the server first; activityId keeps whatever value
        // it already had.
        confirmOrder();
        dialog.dismiss();
    }

    private void confirmOrder() {
        // Wraps the current selection in one store holding one cart line. The amount comes from
        // the picker, price from updatePrice, the spec name from onSpecsChanged, and the store
        // fields from goodsDetails.
        List<ShopCardListBean.ResultBean.StoreListBean> storeListBeen = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean store = new ShopCardListBean.ResultBean.StoreListBean();
        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> cartListBeen = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean.CartListBean cartListBean = new ShopCardListBean.ResultBean.StoreListBean.CartListBean();

        cartListBean.goods_num = amountView.getCurrentAmount();
        cartListBean.goods_price = price;
        cartListBean.goods_name = goodsDetails.team.goods.goods_name;
        cartListBean.spec_key_name = this.specKeyName;
        cartListBean.goods_id = goodsId;
        cartListBean.item_id = itemId;

        cartListBeen.add(cartListBean);

        store.cartList = cartListBeen;
        store.store_id = goodsDetails.store.store_id;
        store.store_logo = goodsDetails.store.store_logo;
        store.store_name = goodsDetails.store.store_name;

        storeListBeen.add(store);
        // The amount is read from the picker again and the price is passed separately, together
        // with buyAlone and activityId.
        ActivityLauncher.startConfirmActivityOrder(context, storeListBeen, amountView.getCurrentAmount(), this.price, buyAlone, activityId);
    }
}
