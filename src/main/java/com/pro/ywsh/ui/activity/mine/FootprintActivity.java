/*
 * Shows the user's browsing history in pages with pull-to-refresh and load-more, plus an edit mode
 * for deleting several entries at once. The field page holds the next page to request: refresh
 * sets it to 1, a non-empty reply moves it forward, and an empty reply steps it back and marks the
 * end of the data. In edit mode, row taps toggle a row's isSelect and keep the select-all icon in
 * step; outside edit mode they open the goods details. Delete collects the visit_id of each
 * selected row, asks for confirmation in a popup and, after the server succeeds, removes the
 * selected rows from the local list.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ClickUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.FootprintBean;
import com.pro.ywsh.ui.adapter.FootprintAdapter;
import com.pro.ywsh.widget.WPopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FootprintActivity extends BaseAppActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_bottom) LinearLayout ll_bottom;
    @BindView(R.id.iv_select) ImageView iv_select;

    private FootprintAdapter adapter;

    /**
     * Changed only in onRightClick; the adapter learns of it through setSelectVisible.
     */
    private boolean isEdit;
    /**
     * True only when every row is selected, and it decides which icon the select-all image shows.
     */
    private boolean isAllSelect;

    /**
     * The next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Leaving edit mode clears every selection, so rows are not still marked the next time
        // edit mode opens.
        if (isEdit) {
            title.setRightText("编辑");
            // 退出编辑时清除所有选中状态
            for (FootprintBean.ResultBean bean : adapter.data) {
                bean.isSelect = false;
            }
            iv_select.setImageResource(R.mipmap.icon_unselect);
            isAllSelect = false;
        } else {
            title.setRightText("完成");
        }
        // This reads isEdit before the flip below: when it was false, the bottom bar becomes
        // visible.
        ll_bottom.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        isEdit = !isEdit;
        adapter.setSelectVisible(isEdit);
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("足迹", "编辑");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // isEdit is still false here, so the adapter starts with the select boxes hidden.
        adapter = new FootprintAdapter(this, isEdit);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(onClickListener);

        smartRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The first page loads directly with page at 1, without a refresh gesture.
        getFootPrint();
    }

    /**
     * 获取足迹列表
     */
    private void getFootPrint() {
        HttpSend.getIns().visitLog(page, new RxMySubscriber<FootprintBean>() {
            @Override
            public void _onNext(FootprintBean footprintBean) {
                if (footprintBean.isStatus()) {
                    // A page 1 reply replaces the list instead of adding to it, which is what
                    // makes refresh a full reload.
                    if (page == 1) {
                        adapter.data.clear();
                    }
                    if (!Utils.isEmpty(footprintBean.result)) {
                        // For example, a non-empty first page moves page from 1 to 2. An empty
                        // reply for page 2 sets it back to 1 and marks no more data, which stops
                        // further load-more.
                        page ++;
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(false);
                    } else {
                        page--;
                        if (smartRefresh != null)
                            smartRefresh.setNoMoreData(true);
                    }
                    adapter.addData(footprintBean.result);
                }
            }

            @Override
            public void _onCompleted() {
                // One request serves both refresh and load-more, so both indicators are closed
                // when it finishes.
                showComplete();
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                if (Utils.isEmpty(adapter.data)) {
                    showEmpty("您还没有足迹信息", R.mipmap.icon_no_order);
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }


    public ClickUtils.OnClickListener onClickListener = new ClickUtils.OnClickListener() {
        @Override
        public void onClick(View v, int type, int position, int extra) {
            if (isEdit) {
                // 点item是为了反选
                adapter.data.get(position).isSelect = !adapter.data.get(position).isSelect;
                // Selection is checked again over the whole list after each tap. With three rows
                // and two selected, tapping the third makes is true and shows the selected icon.
                boolean is = true;
                for (FootprintBean.ResultBean bean : adapter.data) {
                    if (!bean.isSelect) {
                        is = false;
                    }
                }
                // This compares a boolean with true, so it simply copies is.
                isAllSelect = is == true;

                iv_select.setImageResource(isAllSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
                // A tap changes one row, but the icon and checkbox state are redrawn for the whole
                // list.
                adapter.notifyDataSetChanged();
            } else {
                // 点item是为了进商品详情
                RouterUtils.startGoodsDetails(getBindingActivity(), adapter.data.get(position).goods_id);
            }
        }
    };

    @OnClick({R.id.ll_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // The flag is flipped first and then applied to every row. With two of three rows
                // selected, isAllSelect is false, so a tap selects all three.
                isAllSelect = !isAllSelect;
                selectAll();
                break;
            case R.id.tv_delete:
                List<String> deleteIds = new ArrayList<>();
                for (FootprintBean.ResultBean bean : adapter.data) {
                    if (bean.isSelect) {
                        deleteIds.add(bean.visit_id);
                    }
                }
                // If no row is selected, no popup opens and nothing is sent.
                if (!Utils.isEmpty(deleteIds)) {
                    showDeletePop(deleteIds);
                }
                break;
        }
    }

    /**
     * 全选反选
     */
    private void selectAll() {
        for (FootprintBean.ResultBean bean : adapter.data) {
            bean.isSelect = isAllSelect;
        }
        adapter.notifyDataSetChanged();
        iv_select.setImageResource(isAllSelect ? R.mipmap.icon_select : R.mipmap.icon_unselect);
    }

    /**
     * 弹出删除
     */
    private void showDeletePop(final List<String> deleteIds) {
        // The popup is inflated without a parent and placed in the center of the screen over the
        // given view.
        View contentView = LayoutInflater.from(getBindingActivity()).inflate(R.layout.pop_cancel, null);
        final WPopupWindow popupWindow = new WPopupWindow(contentView);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        TextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_content.setText("是否删除该商品足迹？");

        // 取消
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View v, int type, int position, int extra) {
                popupWindow.dismiss();
            }
        });

        // 确定
        contentView.findViewById(R.id.tv_true).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick(View v, int type, int position, int extra) {
                // The request starts before the popup closes, and the popup closes whatever the
                // result.
                deleteData(deleteIds);
                popupWindow.dismiss();
            }
        });
    }

    private void deleteData(List<String> deleteIds) {
        HttpSend.getIns().delVisitLog(deleteIds, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean o) {
                if (o.isStatus()) {
                    // 用iterator移除已选中的足迹
                    Iterator<FootprintBean.ResultBean> iterator = adapter.data.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isSelect) {
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // The server's message is shown on success and on failure alike.
                showMessage(o.getMsg());
            }

            @Override
            public void _onCompleted() {
                // If the deletion removed every row, the empty state takes the list's place.
                if (Utils.isEmpty(adapter.data)) {
                    showEmpty("您还没有足迹信息", R.mipmap.icon_no_order);
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply clear the old rows before the new ones are added.
        page = 1;
        getFootPrint();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for whatever page the last reply left in page.
        getFootPrint();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }


}
