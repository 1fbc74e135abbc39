/*
 * Presents a swipeable guide of full-screen images, with a button that is visible only on the last
 * page. initView finds the pager and the button. initViewPager builds one ImageView per image id,
 * hands the list to ViewPagerAdapter and makes this activity the page listener. Tapping the button
 * marks the current version through ShareUtils, opens MainActivity and finishes the guide.
 */
package com.pro.ywsh.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.common.utils.ShareUtils;
import com.pro.ywsh.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager vp;
    private List<View> viewList;
    private TextView tv_go_home;
    private int[] imageIdArray;
    private ImageView imageView;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        vp = (ViewPager) findViewById(R.id.guide_vp);
        tv_go_home = (TextView) findViewById(R.id.tv_go_home);
        tv_go_home.setOnClickListener(this);

    }
    //初始化ViewPager
    protected void initViewPager() {
        //获取页面
        imageIdArray = new int[]{R.mipmap.splash1, R.mipmap.splash4};
        // Each image becomes the background of its own ImageView sized to fill its parent, so the
        // pager shows them in array order.
        viewList = new ArrayList<>();
        //定义一个布局对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageIdArray.length; i++) {
            // imageView is reassigned on each pass, so after the loop it holds only the last
            // page's view.
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(imageIdArray[i]);
            viewList.add(imageView);
        }

        //设置适配器
        vp.setAdapter(new ViewPagerAdapter(viewList));
        vp.setOnPageChangeListener(this);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The last index is imageIdArray.length - 1: with the two images listed, position 1 shows
        // the button and position 0 hides it. This reads imageIdArray, so initViewPager has to
        // have run first.
        if (position == imageIdArray.length - 1) {
            tv_go_home.setVisibility(View.VISIBLE);
        } else {
            tv_go_home.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_home:
                goNextActivity();
                break;
            default:
                break;
        }

    }

    private void goNextActivity() {
        // The version is marked before leaving, and finish removes the guide so Back from
        // MainActivity does not return here.
        ShareUtils.getInstance().markCurrentVersionFirst(getBindingActivity());
        startActivity(MainActivity.class);
        finish();   //关闭当前活动
    }

}
