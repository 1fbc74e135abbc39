/*
 * Shows the card list for one of two card types, chosen by the type passed to newInstance, with a
 * balance line above it. initView reads the arguments and wires the adapter and the layout
 * listener. initData then shows the passed-in amount and any list cached on disk before calling
 * loadData. Each load asks ApiClient for one page, clears the adapter when page is 0, appends the
 * returned cards and advances page only when cards came back. On page 0 it also writes the whole
 * response to this type's cache file.
 */
package com.pro.ywsh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;
import com.pro.app.common.FileCacheManager;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.JsonUtils;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.CardBindSuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.model.entiy.MoneyEntity;
import com.pro.ywsh.ui.adapter.MyCardAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mRefreshLayout;
    private MyCardAdapter adapter;
    /**
     * 1 or 2; it picks the cache file name and the property code that supplies the balance, and it
     * is sent to fetchCardList as a string.
     */
    private int type;
    /**
     * Amount passed in through newInstance; it is shown before any server data arrives, with "0"
     * used when it is empty.
     */
    private String moneyText;
    /**
     * Next page index to request; onRefresh resets it to 0, and it advances only when a response
     * carries at least one card.
     */
    private int page = 0;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Sent with every request; it is 0 until the first request completes and 1 for the rest of
     * this fragment's life.
     */
    private int loaded = 0;

    /**
     * Packs the type and amount under the exact keys that initView reads back.
     */
    public static CardFragment newInstance(int type, String money) {
        Bundle args = new Bundle();
        args.putInt("intent_type", type);
        args.putString("intent_data", money);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        // page and loaded are read when the call is made, so a change while the request is in
        // flight affects only the next call.
        ApiClient.getInstance().fetchCardList(type + "", page, loaded, new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean baseBean) {
                handleCardList((CardListBean) baseBean);
            }

            @Override
            public void _onError(String errorMsg) {
            }

            @Override
            public void _onCompleted() {
                // Set after the response has been handled, so only the very first request goes out
                // with 0.
                loaded = 1;
                // unbind nulls this field, so a reply that arrives after the view is gone finds it
                // null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Checked after every request, so the empty view appears whenever neither the
                // cache nor the server left any cards in the adapter.
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmptyWithTextAndIcon("您还没有卡信息", R.mipmap.icon_empty_mark);
                }
            }

            public void handleCardList(CardListBean cardListBean) {
                showContent();
                if (cardListBean.isStatus()) {
                    // Page 0 starts a fresh list: old items, including any shown from the cache,
                    // are dropped, and this response becomes the new cache for the type.
                    if (page == 0) {
                        adapter.data.clear();
                        if (type == 1) {
                            // Type 1 uses card_data and every other type uses gold_card_data;
                            // initData reads the same two names to prefill the list.
                            FileCacheManager.getInstance().saveEncrypted("card_data", JsonUtils.toJson(cardListBean));
                        } else {
                            FileCacheManager.getInstance().saveEncrypted("gold_card_data", JsonUtils.toJson(cardListBean));
                        }
                    }
                    if (!ListUtils.isEmpty(cardListBean.result.card)) {
                        // Example: after pages 0 and 1 both return cards, page is 2; if page 2
                        // comes back empty, page stays 2 and the next load-more asks for page 2
                        // again.
                        page++;
                    }
                    adapter.addData(cardListBean.result.card);
                    if (!ListUtils.isEmpty(cardListBean.result.property)) {
                        // Only the balance that belongs to this fragment's card type is shown
                        for (MoneyEntity property : cardListBean.result.property) {
                            if (type == 1 && property.code.equals("cardPay")) {
                                tv_money.setText(String.format("您共有%s元", TextUtils.isEmpty(property.value) ? "0" : property.value));
                            }
                            if (type == 2 && property.code.equals("goldPay")) {
                                tv_money.setText(String.format("您共有%s元", TextUtils.isEmpty(property.value) ? "0" : property.value));
                            }
                        }
                    }

                }
                // Runs for every response, even one whose status is false, passing whether the
                // returned card list was empty.
                if (mRefreshLayout != null) {
                    if (ListUtils.isEmpty(cardListBean.result.card)) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tvRule)
    public void onClick(View view) {
        if (view.getId() == R.id.tvRule) {
            ActivityLauncher.startWeb(getAttachActivity(), "http://app.example//index.php?m=api&c=article&a=service_agreement&doc_code=cardRule");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CardBindSuccessEvent(CardBindSuccessEvent event) {
        // EventBus delivers this on the main thread because of ThreadMode.MAIN; it makes the same
        // h() call that initData makes when there is no cache.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // type must be set here, because initData uses it to choose the cache file.
        type = getArguments().getInt("intent_type");
        moneyText = getArguments().getString("intent_data");
        adapter = new MyCardAdapter(getActivity());
        rvCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCardList.setAdapter(adapter);
        // This fragment receives both onRefresh and onLoadMore from the layout.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Shows the amount from the arguments until a response with a matching property replaces
        // it.
        tv_money.setText(String.format("您共有%s元", TextUtils.isEmpty(moneyText) ? "0" : moneyText));
        // Show the cached list first, otherwise start a refresh
        String cardData = type == 1 ? FileCacheManager.getInstance().readFile("card_data")
                : FileCacheManager.getInstance().readFile("gold_card_data");
        // With a cached list, the cached cards are shown and loadData runs while page is still 0,
        // so the first reply replaces them and rewrites the cache.
        if (!TextUtils.isEmpty(cardData)) {
            try {
                CardListBean cardListBean = JsonUtils.fromJson(cardData, CardListBean.class);
                adapter.addData(cardListBean.result.card);
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
                mRefreshLayout.autoRefresh();
            }
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses whatever page handleCardList reached after the last non-empty response.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes handleCardList clear the adapter and rewrite this type's cache.
        page = 0;
        loadData();
    }


}
