/*
 * Shows the user's orders in five tabs. Each tab holds a MyOrderFragment for one status string,
 * hosted in a ViewPager. chooseIndex keeps the tab highlight and the pager in step. It is reached
 * from tab clicks, from page swipes through onPageSelected, and from the starting index passed in
 * the intent under "intent_data". tabTexts, tabLines and the fragment list are parallel: index i
 * is the same tab in each. An OrderGoHomeEvent closes the screen.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.v4.view.ViewPager;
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
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.base.FragmentAdapter;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.ui.fragment.MyOrderFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.layoutSearch)
    LinearLayout layoutSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * The order of these ids must match the fragment order in initView and the order in
     * tabLineIds, since all of them share one index.
     */
    private int[] tabIds = new int[]{
            R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4
    };
    private TextView[] tabTexts;

    private int[] tabLineIds = new int[]{
            R.id.viewLine0, R.id.viewLine1, R.id.viewLine2, R.id.viewLine3, R.id.viewLine4
    };
    private View[] tabLines;

    private FragmentAdapter<BaseFragment> pagerAdapter;
    private int startIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(true).keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColorInt(gColor(R.color.white)).init();
        setTitle("订单列表");
        layoutSearch.setBackgroundResource(R.drawable.search_title_normal_bg);
        etSearch.setHint("搜索我的订单");

        // Both arrays are sized to the five tab ids, so adding a tab means changing both id
        // arrays, these sizes and the fragment list together.
        tabTexts = new TextView[5];
        tabLines = new View[5];
        for (int i = 0; i < tabIds.length; i++) {
            tabTexts[i] = (TextView) findCachedView(tabIds[i]);
            tabLines[i] = findCachedView(tabLineIds[i]);
        }
        mViewPager.addOnPageChangeListener(this);
        pagerAdapter = new FragmentAdapter<BaseFragment>(this);
        // Index 0 passes "0" as its status, and the other tabs each pass one status name in tab
        // order.
        pagerAdapter.addFragment(MyOrderFragment.newInstance("0"));
        pagerAdapter.addFragment(MyOrderFragment.newInstance("WAITPAY"));
        pagerAdapter.addFragment(MyOrderFragment.newInstance("WAITSEND"));
        pagerAdapter.addFragment(MyOrderFragment.newInstance("WAITRECEIVE"));
        pagerAdapter.addFragment(MyOrderFragment.newInstance("WAITCCOMMENT"));
        mViewPager.setAdapter(pagerAdapter);
        // Keeping every page offscreen means none of the five fragments is destroyed when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the first tab. A value outside 0 to 4 would throw
        // ArrayIndexOutOfBoundsException inside chooseIndex.
        startIndex = getIntent().getIntExtra("intent_data", 0);
        chooseIndex(startIndex);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Any other action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called on the main thread when an OrderGoHomeEvent is posted, which closes the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    private void search() {
        hideSoftKeyboard();
        etSearch.getText().toString();
    }

    /**
     * Turns every tab grey and hides every underline so that chooseIndex can then highlight
     * exactly one.
     */
    private void resetTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(gColor(R.color.gray6868));
            tabLines[i].setVisibility(View.GONE);
        }
    }

    /**
     * Calling setCurrentItem fires onPageSelected, which calls chooseIndex again with the same
     * index. That second setCurrentItem targets the page that is already current, so ViewPager
     * sends no further callback and the calls do not loop.
     */
    public void chooseIndex(int index) {
        resetTabs();
        tabTexts[index].setTextColor(gColor(R.color.redFE0D));
        tabLines[index].setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected boolean enableBackPress() {
        return true;
    }

    /**
     * Each tab container maps to its fixed index, for example rlTab3 to chooseIndex(3), which is
     * also the fragment's position.
     */
    @OnClick({R.id.ivBack, R.id.rlSearch, R.id.rlTab0, R.id.rlTab1, R.id.rlTab2, R.id.rlTab3, R.id.rlTab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlSearch:
                search();
                break;
            case R.id.rlTab0:
                chooseIndex(0);
                break;
            case R.id.rlTab1:
                chooseIndex(1);
                break;
            case R.id.rlTab2:
                chooseIndex(2);
                break;
            case R.id.rlTab3:
                chooseIndex(3);
                break;
            case R.id.rlTab4:
                chooseIndex(4);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * When the user swipes between pages, this keeps the tab highlight on the page now showing.
     */
    @Override
    public void onPageSelected(int position) {
        chooseIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
