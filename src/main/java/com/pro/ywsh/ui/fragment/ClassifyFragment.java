/*
 * Shows a two-level category browser: top-level categories in one list and the children of the
 * selected one in the other. setupRecyclers fills both lists right away from the local GreenDao
 * store. loadCategories then fetches the tree from the server, saves it to the store and rebuilds
 * both lists from what the store returns. Selection lives in each entity's click flag, and exactly
 * one top-level entry is marked at a time: the first on load, the tapped one after a click. A pull
 * to refresh repeats the server fetch.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.CategoryListBean;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.CategoryEntity;
import com.pro.ywsh.ui.adapter.CategoryAdapter;
import com.pro.ywsh.ui.adapter.ClassifyAdapter;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.search.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public final class ClassifyFragment extends BaseFragment<MainActivity> implements OnRefreshListener {

    @BindView(R.id.classifyRecycle)
    RecyclerView classifyRecycle;
    @BindView(R.id.recyclerView)
    RecyclerView goodsRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewBar)
    View viewBar;
    private ClassifyAdapter adapter;
    private CategoryAdapter goodsAdapter;
    /**
     * Top-level categories read from the store at startup; after a server load the adapter holds a
     * fresh list and this field is left as it was.
     */
    private List<CategoryEntity> categories;
    /**
     * Children of the first category from the last load; the click listener hands new children
     * straight to the adapter without updating this field.
     */
    private List<CategoryEntity> goods;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // viewBar gets full width and exactly the status bar's height in pixels.
        int statusHeight = DisplayUtils.getStatusBarHeight(getAttachActivity());
        LogUtils.error("System Bar: " + DisplayUtils.getStatusBarHeight(getAttachActivity()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        viewBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // Order matters: the adapters must exist before loadCategories can hand them data, and the
        // store's copy is shown before the network answers.
        setupRecyclers();
        loadCategories();
    }

    private void setupRecyclers() {
        classifyRecycle.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new ClassifyAdapter(getAttachActivity());
        classifyRecycle.setAdapter(adapter);
        adapter.setOnClickListener(categoryClickListener);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        goodsAdapter = new CategoryAdapter(getAttachActivity());
        goodsRecycler.setAdapter(goodsAdapter);
        // With no store instance, both lists stay empty until the server responds.
        if (GreenDaoHelper.getInstance() != null) {
            categories = GreenDaoHelper.getInstance().getCategoryChildData(0L);
            if (!ListUtils.isEmpty(categories)) {
                for (CategoryEntity entity : categories) {
                    entity.setIsClick(false);
                }
                // The default selection is index 0, and its id is then used to look up the child
                // list.
                categories.get(0).setIsClick(true);
            }
            // Called even when the store returned nothing, so the adapter always receives the
            // store's current result.
            adapter.setData(categories);
            if (!ListUtils.isEmpty(categories)) {
                goods = GreenDaoHelper.getInstance().getCategoryChildData(categories.get(0).getId());
                goodsAdapter.setData(goods);
            }
        }
    }


    /**
     * Requests the children of parent "0", the same root that the store is queried with as 0L.
     */
    private void loadCategories() {
        ApiClient.getInstance().fetchCategories("0", new ResultSubscriber() {
            @Override
            public void _onNext(BaseBean baseBean) {
                handleCategoryList((CategoryListBean) baseBean);
            }

            @Override
            public void _onError(String errorMsg) {
            }

            @Override
            public void _onCompleted() {
                // The null check covers a view that was unbound before the reply arrived.
                if (smartRefreshLayout != null)
                    smartRefreshLayout.finishRefresh();
            }

            public void handleCategoryList(CategoryListBean bean) {
                // A false status or an empty result leaves the store and both lists unchanged.
                if (bean.isStatus() && !ListUtils.isEmpty(bean.result)) {
                    // The store is written first and then read back, so the lists show the stored
                    // tree rather than the raw response.
                    GreenDaoHelper.getInstance().setCategoryListData(bean.result);
                    List<CategoryEntity> entities =
                            GreenDaoHelper.getInstance().getCategoryChildData(0L);
                    if (!ListUtils.isEmpty(entities)) {
                        for (CategoryEntity entity : entities) {
                            entity.setIsClick(false);
                        }
                        entities.get(0).setIsClick(true);
                        adapter.setData(entities);
                        if (!ListUtils.isEmpty(entities)) {
                            goods = GreenDaoHelper.getInstance().getCategoryChildData(entities.get(0).getId());
                            goodsAdapter.setData(goods);
                        }
                    }
                }

            }
        });

    }

    @Override
    public boolean isImmersionEnabled() {
        // Returns the opposite of the base class's answer for this screen.
        return !super.isImmersionEnabled();
    }

    // Marks the tapped category as selected and shows its children
    private ViewTags.PositionClickListener categoryClickListener = (view, group, pos, otherPos) -> {
        // Example: tapping position 2 clears every flag, marks entry 2, redraws the left list and
        // loads the children of entry 2's id into the right list.
        for (CategoryEntity entity : adapter.data) {
            entity.setIsClick(false);
        }
        adapter.data.get(pos).setIsClick(true);
        adapter.notifyDataSetChanged();
        goodsAdapter.setData(
                GreenDaoHelper.getInstance().getCategoryChildData(adapter.data.get(pos).getId()));
    };

    @OnClick(R.id.layoutSearch)
    public void onClick(View view) {
        if (view.getId() == R.id.layoutSearch) {
            SearchActivity.startActivity(getAttachActivity());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the category request is repeated; when its response is handled, the selection goes
        // back to the first entry.
        loadCategories();
    }
}
