/*
 * Keeps a list of past search terms and opens SearchGoodsListActivity for the typed or tapped
 * term. The list is capped at 15, persisted through GreenDaoHelper and shown as chips in a flowing
 * layout. initData loads stored history into historyList, copies it into displayList (what the
 * adapter shows) and hooks the keyboard search key. Every search goes through search(), which
 * saves the term to the front of history before navigating. updateHistory keeps the two lists
 * equal, writes historyList to storage and shows the history section only when it is non-empty;
 * the clear button wipes storage and both lists.
 */
package com.pro.ywsh.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.ViewTags;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.database.GreenDaoHelper;
import com.pro.ywsh.model.entiy.SearchHistoryEntity;
import com.pro.ywsh.ui.adapter.SearchHistoryAdapter;
import com.pro.ywsh.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseAppActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;

    private List<SearchHistoryEntity> historyList;//搜索历史记录
    private List<SearchHistoryEntity> displayList;//搜索历史记录
    private SearchHistoryAdapter historyAdapter;

    /**
     * Tapping a chip copies its text into the box, puts the cursor at the end and searches at
     * once, which also moves that term to the front of history.
     */
    private ViewTags.PositionClickListener itemClickListener = new ViewTags.PositionClickListener() {
        @Override
        public void onPositionClick(View view, int groupPosition, int childPosition, int viewType) {
            etSearch.setText(historyAdapter.data.get(childPosition).getContent());
            etSearch.setSelection(etSearch.getText().length());
            search();
        }
    };

    //保存搜索历史信息
    private void saveSearchHistory(String content) {
        // Empty input is never stored. search() still calls this first and only then shows the
        // prompt message.
        if (!TextUtils.isEmpty(content)) {
            // History is reloaded from storage instead of taken from the in-memory list, so each
            // save starts from the persisted state.
            historyList = GreenDaoHelper.getInstance().getSearchData();
            SearchHistoryEntity entity = new SearchHistoryEntity();
            entity.setContent(content);
            // Removing every older entry with the same text keeps each term once: for stored a, b,
            // c, searching b yields b, a, c. The comparison is exact, so a change in case or
            // spacing counts as a new term.
            Iterator<SearchHistoryEntity> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getContent().equals(entity.getContent())) {
                    iterator.remove();
                }
            }
            historyList.add(0, entity);
            //超过15个就剔除多余的数据
            updateHistory();
        }
    }

    private void search() {
        // The keyboard is hidden before any branch, so it also goes away when the empty-input
        // message appears.
        hideSoftKeyboard();
        String keyword = etSearch.getText().toString();
        saveSearchHistory(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            SearchGoodsListActivity.startActivity(this,keyword);
        } else {
            showMessage("请输入搜索内容");
        }
    }

    private void updateHistory() {
        // Trims from the tail, the oldest end. With 15 stored terms, a new one at the front pushes
        // the 15th out.
        while (historyList.size() > 15) {
            historyList.remove(historyList.size() - 1);
        }
        GreenDaoHelper.getInstance().setSearchData(historyList);
        // displayList is refilled in place instead of replaced, keeping the adapter's list and
        // historyList on the same contents.
        displayList.clear();
        displayList.addAll(historyList);
        historyAdapter.setData(displayList);
        llHistory.setVisibility(ListUtils.isEmpty(historyList) ? View.GONE : View.VISIBLE);
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).statusBarColorInt(gColor(R.color.white)).init();
        recyclerView.setLayoutManager(new FlowLayoutManager());
        historyAdapter = new SearchHistoryAdapter(this);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnClickListener(itemClickListener);
        etSearch.setHint("搜索商品名称");
    }

    @Override
    protected void initData() {
        // Relies on historyAdapter already having been created by initView.
        historyList = new ArrayList<>();
        displayList = new ArrayList<>();
        historyList.addAll(GreenDaoHelper.getInstance() == null ? null : GreenDaoHelper.getInstance().getSearchData());
        displayList.addAll(historyList);
        historyAdapter.setData(displayList);
        llHistory.setVisibility(ListUtils.isEmpty(historyList) ? View.GONE : View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Any other action
                // returns false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick({R.id.ivBack, R.id.rlSearch, R.id.tvClean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlSearch:
                search();
                break;
            // Storage is cleared first, then both lists. The empty list is handed to the adapter
            // so the chips vanish, and the history section is hidden.
            case R.id.tvClean:
                GreenDaoHelper.getInstance().deleteSearchData();
                displayList.clear();
                historyList.clear();
                historyAdapter.setData(displayList);
                llHistory.setVisibility(ListUtils.isEmpty(historyList) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
