/*
 * Shows a card points balance passed in the "intent_data" extra above a two-page ViewPager of
 * GoldIntegralFragment and GoldIntegralOutFragment. Two tab labels are kept in step with the
 * pager. Tab taps and swipes both end in chooseIndex, which greys both tabs and hides both
 * underlines before highlighting the selected one. The rule link opens a web page through
 * RouterUtils.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.base.BaseFragmentAdapter;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.ui.fragment.GoldIntegralFragment;
import com.pro.ywsh.ui.fragment.GoldIntegralOutFragment;

/**
 * 金钞卡积分
 */
public  class GoldIntegralActivity extends BaseAppActivity implements  ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_spot)
    TextView tv_spot;

    @BindView(R.id.tv_integral_in)
    TextView tv_integral_in;
    @BindView(R.id.tv_integral_out)
    TextView tv_integral_out;
    @BindView(R.id.viewLineIn)
    View viewLineIn;
    @BindView(R.id.viewLineOut)
    View viewLineOut;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    //适配器
    private BaseFragmentAdapter<BaseAppFragment> mPagerAdapter;

    /**
     * Raw balance text from the intent; when it is null or empty, zero is shown.
     */
    private String gold_integral;

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("金钞卡积分");
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(GoldIntegralFragment.newInstance());
        mPagerAdapter.addFragment(GoldIntegralOutFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the adapter's page count, so neither page is torn down while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(this);

        gold_integral=getIntent().getStringExtra("intent_data");
        rlBg.setBackgroundResource( R.mipmap.icon_gold_bg);

        // A null or empty extra gives "0积分"; a value such as "120" gives "120积分".
        tv_spot.setText((TextUtils.isEmpty(gold_integral) ? "0" : gold_integral) + "积分");
        // The range starts two characters from the end, so it covers exactly the two-character
        // suffix. For "120积分" (length 5) that is positions 3 to 5, which leaves the number
        // untouched.
        StringUtils.setTextSizeType(tv_spot, 0.5f, tv_spot.getText().length() - 2, tv_spot.getText().length());

        chooseIndex(0);
    }

    @OnClick({R.id.tv_integral_in, R.id.tv_integral_out, R.id.tvRule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRule:
                RouterUtils.startWebUrlActivity(GoldIntegralActivity.this,
                        "http://app.example//index.php?m=api&c=article&a=service_agreement&doc_code=cardRule");
                break;
            case R.id.tv_integral_in:
                chooseIndex(0);
                break;
            case R.id.tv_integral_out:
                chooseIndex(1);
                break;

        }
    }

    /**
     * If the page changes, setCurrentItem fires onPageSelected, which re-enters this method with
     * the same index. On that second pass the pager is already on the page, so no further callback
     * fires and the recursion stops. An index other than 0 or 1 leaves both tabs grey.
     */
    public void chooseIndex(int index) {
        cleanColor();
        mViewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                tv_integral_in.setTextColor(gColor(R.color.redFE0D));
                viewLineIn.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_integral_out.setTextColor(gColor(R.color.redFE0D));
                viewLineOut.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before the highlight so that only one tab ends up red with its underline visible.
     */
    private void cleanColor() {
        tv_integral_in.setTextColor(gColor(R.color.gray6868));
        tv_integral_out.setTextColor(gColor(R.color.gray6868));
        viewLineIn.setVisibility(View.GONE);
        viewLineOut.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        chooseIndex(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initData() {

    }

}
