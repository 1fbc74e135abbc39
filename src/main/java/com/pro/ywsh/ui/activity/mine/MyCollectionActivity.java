/*
 * Shows GoodsCollectionFragment and ShopCollectionFragment in a ViewPager under two tab headers,
 * with an edit toggle in the title bar. Tab taps and swipes both go through chooseIndex, which
 * moves the pager and repaints the header highlight. The title-right button flips isEdit and posts
 * CollectionEditEvent on the default EventBus, plus CollectionDeleteEvent when leaving edit mode.
 * While editing, chooseIndex refuses a different tab. An OrderGoHomeEvent closes the screen.
 */
package com.pro.ywsh.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.base.BaseFragmentAdapter;
import com.pro.ywsh.model.Event.CollectionDeleteEvent;
import com.pro.ywsh.model.Event.CollectionEditEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.ui.fragment.GoodsCollectionFragment;
import com.pro.ywsh.ui.fragment.ShopCollectionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.title_center_right_text)
    TextView title_center_right_text;

    @BindView(R.id.title_center_left_text)
    TextView title_center_left_text;

    @BindView(R.id.title_right_text)
    TextView title_right_text;

    @BindView(R.id.view_line_left)
    View view_line_left;

    @BindView(R.id.view_line_right)
    View view_line_right;

    @BindView(R.id.vp_pager)
    ViewPager mViewPager;

    private BaseFragmentAdapter<BaseAppFragment> mPagerAdapter;

    /**
     * 是否可编辑
     */
    private boolean isEdit = true;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).fitsSystemWindows(true).init();
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(GoodsCollectionFragment.newInstance());
        mPagerAdapter.addFragment(ShopCollectionFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // With two pages the limit is 2, so neither fragment is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.addOnPageChangeListener(this);
        // Highlights the first tab; the guard in chooseIndex passes because isEdit starts true,
        // meaning not editing.
        chooseIndex(0);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.rl_center_left, R.id.rl_center_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Trace from the start: the first tap sees isEdit true, shows 完成, posts
                // CollectionEditEvent(true) and sets isEdit false; the second tap posts
                // CollectionDeleteEvent, shows 编辑, posts CollectionEditEvent(false) and sets
                // isEdit back to true.
                if (!isEdit) {
                    EventBus.getDefault().post(new CollectionDeleteEvent());
                    title_right_text.setText("编辑");
                } else {
                    title_right_text.setText("完成");
                }
                // The event carries the value before the flip, so true is sent when editing
                // begins.
                EventBus.getDefault().post(new CollectionEditEvent(isEdit));
                isEdit = !isEdit;
                break;
            case R.id.rl_center_left:
                chooseIndex(0);
                break;
            case R.id.rl_center_right:
                chooseIndex(1);
                break;
        }
    }

    /**
     * Index 0 is the left tab and 1 the right; any other value leaves both headers unhighlighted.
     */
    public void chooseIndex(int index) {
        // While editing, a request for a tab other than the current one is ignored; re-selecting
        // the current tab still repaints it.
        if (!isEdit && mViewPager.getCurrentItem() != index) {
            return;
        }
        // Both headers are reset first so that, for index 0 or 1, exactly one ends up red with its
        // underline shown.
        cleanColor();
        mViewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                title_center_left_text.setTextColor(gColor(R.color.redFE0D));
                view_line_left.setVisibility(View.VISIBLE);
                break;
            case 1:
                title_center_right_text.setTextColor(gColor(R.color.redFE0D));
                view_line_right.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void cleanColor() {
        title_center_right_text.setTextColor(gColor(R.color.black));
        title_center_left_text.setTextColor(gColor(R.color.black));
        view_line_left.setVisibility(View.GONE);
        view_line_right.setVisibility(View.GONE);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the headers in step with swipes; chooseIndex's own setCurrentItem can also lead
        // back here with the same index, which only repaints that tab.
        chooseIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Runs on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    /**
     * No title view id; with hasTitle false, the layout's own title views bound above handle back
     * and edit.
     */
    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
}
