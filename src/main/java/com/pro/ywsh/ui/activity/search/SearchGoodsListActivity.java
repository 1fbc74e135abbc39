/*
 * Lists goods matching the keyword passed in the intent, page by page, with three sort tabs plus
 * refresh and load-more from a SmartRefreshLayout. loadGoods reads the shared fields sortType,
 * descending and pageIndex and maps them to request strings. Its response replaces the list when
 * pageIndex is 0 and appends otherwise. Tab taps go through sortBy, which resets tab styles and
 * decides whether to reload; refresh resets pageIndex first, while load-more does not. Touching
 * the search box or its area finishes this screen or opens the search screen, and an
 * OrderGoHomeEvent closes it.
 */
package com.pro.ywsh.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ActivityLauncher;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.SearchGoodsBean;
import com.pro.ywsh.ui.adapter.SearchGoodsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsListActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 0 is the combined sort, 1 sales and 2 price, as loadGoods maps them.
     */
    private int sortType;
    /**
     * Only consulted for price sorting; the other sorts always request descending.
     */
    private boolean descending;//是否降序
    private String keyword, searchType;

    /**
     * Starts at 0, the same as sortType, so tapping the first tab before any other does not
     * reload.
     */
    private int lastSortType;//上次排序的类型
    /**
     * Index of the next page to request; 0 means the next successful response replaces the list.
     */
    private int pageIndex;
    private SearchGoodsAdapter adapter;

    public static void startActivity(Context context, String keyword) {
        Intent starter = new Intent(context, SearchGoodsListActivity.class);
        starter.putExtra("intent_data", keyword);
        context.startActivity(starter);
    }

    private void loadGoods(boolean showProgress) {

        // Example: sortType 2 with descending true sends price and desc, while sortType 1 sends
        // sales and desc whatever descending holds.
        String sort = sortType == 0 ? "multiple" : sortType == 1 ? "sales" : "price";
        String by = descending ? "desc" : "asc";
        if (sortType != 2) {
            by = "desc";
        }
        ApiClient.getInstance().fetchSearchGoods(keyword, sort, by, searchType, pageIndex, new ResultSubscriber(showProgress) {

            @Override
            public void _onError(String error) {

            }

            @Override
            public void _onCompleted() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // The empty state appears only when a call completes with nothing in the adapter,
                // so an empty later page does not hide earlier rows.
                if (ListUtils.isEmpty(adapter.data)) {
                    showEmpty("没有找到相关商品信息", R.mipmap.icon_empty_mark);
                }
            }

            @Override
            public void _onNext(BaseBean bean) {
                SearchGoodsBean data = (SearchGoodsBean) bean;
                showComplete();
                if (data.isStatus()) {
                    // A first page clears old rows before adding, so refreshes and re-sorts
                    // replace the list instead of appending to it.
                    if (pageIndex == 0) {
                        adapter.data.clear();
                    }
                    // pageIndex advances only when rows came back, so after an empty page the next
                    // load-more asks for the same page again. Example: the first load at 0 returns
                    // rows, pageIndex becomes 1, and load-more then requests 1.
                    if (!ListUtils.isEmpty(data.result)) {
                        pageIndex++;
                    }
                    adapter.addData(data.result);
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setNoMoreData(ListUtils.isEmpty(data.result));
                }
            }
        });
    }

    private void sortBy(int sortType) {
        this.sortType = sortType;
        // Leaving the price tab resets its arrow to the neutral icon and descending to false. The
        // next price tap, which toggles before calling here, therefore starts descending.
        if (sortType != 2) {
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_and_up), null);
            descending = false;
        }
        // All tabs are reset to the unselected look. onClick restyles the chosen tab after this
        // returns, so that order must stay.
        tvAll.setTextColor(gColor(R.color.gray6868));
        tvSaleNum.setTextColor(gColor(R.color.gray6868));
        tvPrice.setTextColor(gColor(R.color.gray6868));
        tvAll.setBackgroundResource(R.drawable.tag_bg);
        tvSaleNum.setBackgroundResource(R.drawable.tag_bg);
        tvPrice.setBackgroundResource(R.drawable.tag_bg);
        // Reloads when the tab changes, or when price is tapped again, since each price tap flips
        // direction. Re-tapping the combined or sales tab does nothing.
        if (lastSortType != sortType || (lastSortType == sortType && sortType == 2)) {
            pageIndex = 0;
            loadGoods(true);
        }
        lastSortType = sortType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(true).keyboardEnable(true)
                .fitsSystemWindows(true).statusBarColorInt(gColor(R.color.white)).init();
        etSearch.setCursorVisible(false);

        keyword = getIntent().getStringExtra("intent_data");
        // startActivity above never puts intent_type, so searchType is null for launches through
        // it.
        searchType = getIntent().getStringExtra("intent_type");
        etSearch.setHint("搜索商品名称");
        etSearch.setText(keyword);
        // Releasing a touch on the box leaves this screen: it finishes when there is a keyword and
        // otherwise opens the search screen. Returning false leaves the touch unconsumed.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (!TextUtils.isEmpty(keyword)) {
                    finish();
                } else {
                    startActivity(SearchActivity.class);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // adapter is created here and is used by every response callback and by onClickListener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
        adapter = new SearchGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.ivBack, R.id.layoutSearch, R.id.tvAll, R.id.tvSaleNum, R.id.tvPrice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSearch:
                if (!TextUtils.isEmpty(keyword)) {
                    finish();
                } else {
                    startActivity(SearchActivity.class);
                }
                return;
            case R.id.ivBack:
                finish();
                return;
            case R.id.tvAll:
                sortBy(0);
                tvAll.setTextColor(gColor(R.color.redFE0D));
                tvAll.setBackgroundResource(R.drawable.tag_foucs_bg);
                break;
            case R.id.tvSaleNum:
                sortBy(1);
                tvSaleNum.setTextColor(gColor(R.color.redFE0D));
                tvSaleNum.setBackgroundResource(R.drawable.tag_foucs_bg);
                break;
            case R.id.tvPrice:
                // The direction flips before sortBy, so the request it triggers already uses the
                // new direction; false shows the up arrow and true the down arrow. Example: after
                // any other tab, the first price tap turns false into true and loads price desc.
                descending = !descending;
                sortBy(2);
                tvPrice.setTextColor(gColor(R.color.redFE0D));
                tvPrice.setBackgroundResource(R.drawable.tag_foucs_bg);
                int icon;
                if (!descending) {
                    icon = R.mipmap.icon_search_up;
                } else {
                    icon = R.mipmap.icon_search_down;
                }
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(icon), null);
                break;
        }
    }

    /**
     * groupPosition picks the target: 0 opens goods details for the item's goods_id, and 1 opens
     * its store. childPosition indexes adapter.data.
     */
    public ViewTags.PositionClickListener onClickListener = new ViewTags.PositionClickListener() {

        @Override
        public void onPositionClick(View view, int groupPosition, int childPosition, int viewType) {
            switch (groupPosition) {
                case 0:
                    ActivityLauncher.startGoodsDetailsByType(getBindingActivity(),adapter.data.get(childPosition).goods_id);
                    break;
                case 1://店铺详情
                    ActivityLauncher.startShop(getBindingActivity(), adapter.data.get(childPosition).store.store_id);
                    break;
            }
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadGoods(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadGoods(false);
    }
}
