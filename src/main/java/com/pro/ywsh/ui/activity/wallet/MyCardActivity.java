/*
 * Shows two card pages in a ViewPager under a pair of header tabs, and routes the header's right
 * button by the stored contract and real-name status. initViews builds both CardFragment pages
 * from the launching intent's extras. After that, selectTab keeps the pager position, the
 * currentIndex field and the highlighted tab and underline in step, whether the change comes from
 * a tab click or from a swipe through onPageSelected.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseFragment;
import com.pro.ywsh.base.FragmentAdapter;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.face.MyContractListActivity;
import com.pro.ywsh.face.RealNameActivity;
import com.pro.ywsh.face.WebContractActivity;
import com.pro.ywsh.ui.fragment.CardFragment;

public class MyCardActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.center_title_left)
    TextView center_title_left;
    @BindView(R.id.center_title_right)
    TextView center_title_right;

    @BindView(R.id.line_left)
    View line_left;
    @BindView(R.id.line_right)
    View line_right;

    /**
     * Index of the selected tab, 0 for left and 1 for right; only selectTab writes it.
     */
    private int currentIndex;
    private FragmentAdapter<BaseFragment> pagerAdapter;
    private String intentData;
    private String intentType;

    /**
     * Clears both tabs before highlighting one, so exactly one title is red and one underline
     * shows; an index other than 0 or 1 moves the pager but leaves both tabs in the cleared style.
     */
    private void selectTab(int i) {
        resetTabColors();
        currentIndex = i;
        mViewPager.setCurrentItem(i);
        switch (i) {
            case 0:
                center_title_left.setTextColor(getResources().getColor(R.color.redFE0D));
                line_left.setVisibility(View.VISIBLE);
                break;
            case 1:
                center_title_right.setTextColor(getResources().getColor(R.color.redFE0D));
                line_right.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetTabColors() {
        center_title_left.setTextColor(0xFF333333);
        center_title_right.setTextColor(0xFF333333);
        line_left.setVisibility(View.GONE);
        line_right.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initViews() {
        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .fitsSystemWindows(true)
                .init();
        // Swipes reach onPageSelected, which calls selectTab, so the header follows the page the
        // user lands on.
        mViewPager.addOnPageChangeListener(this);

        intentData = getIntent().getStringExtra("intent_data");
        intentType = getIntent().getStringExtra("intent_type");
        pagerAdapter = new FragmentAdapter<>(this);
        // Page one gets type 1 with the intent_data extra and page two gets type 2 with
        // intent_type; when MyWalletActivity launches this screen, these hold its cached cardPay
        // and goldPay values.
        pagerAdapter.addFragment(CardFragment.newInstance(1, intentData));
        pagerAdapter.addFragment(CardFragment.newInstance(2, intentType));
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 2, keeps both card pages alive instead of
        // recreating them on each switch.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // Sets the initial highlight explicitly so the header matches page 0 from the start.
        selectTab(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @OnClick({R.id.head_left, R.id.center_title_left, R.id.center_title_right, R.id.parent_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.center_title_left:
                selectTab(0);
                break;
            case R.id.center_title_right:
                selectTab(1);
                break;
            case R.id.parent_right:
                // 检查 我的合同
                int contractStatus = UserPrefs.getContractStatus(this);
                // Contract status 3 opens CardBindActivity. Status 0 first requires real-name
                // status 3 before WebContractActivity and otherwise opens RealNameActivity. Any
                // other value opens MyContractListActivity; for example, contract 0 with real-name
                // 1 lands on RealNameActivity.
                if(contractStatus == 3) {
                    startActivity(CardBindActivity.class);
                } else if(contractStatus == 0) {
                    int real_status= UserPrefs.getRealStatus(this);
                    if(real_status!=3){
                        startActivity(RealNameActivity.class);
                    }else{
                        startActivity(WebContractActivity.class);
                    }

                } else {
                    startActivity(MyContractListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
