/*
 * Hosts the app's four main pages in a ViewPager under a bottom tab bar, and listens to the chat
 * client for new messages and disconnects. Tab clicks, page swipes and two EventBus events all go
 * through chooseIndex, which resets every tab and then highlights one and moves the pager. A
 * static instance points at the live activity from initData until onDestroy. Back exits only when
 * the double-click helper agrees, and a disconnect with one of the listed codes logs the user out.
 */
package com.pro.ywsh.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.base.BaseFragmentAdapter;
import com.pro.ywsh.chat.ui.MsgListActivity;
import com.pro.ywsh.common.ActivityStackManager;
import com.pro.ywsh.common.DoubleClickHelper;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.LoginUtils;
import com.pro.ywsh.model.Event.GoToShoppingCardEvent;
import com.pro.ywsh.model.Event.NotifyNewMsgEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.shop3d.MainUnityActivity;
import com.pro.ywsh.shop3d.Share3DHelper;
import com.pro.ywsh.shop3d.Share3DListener;
import com.pro.ywsh.shop3d.User3DInfoBean;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.fragment.ClassifyFragment;
import com.pro.ywsh.ui.fragment.HomePageFragment;
import com.pro.ywsh.ui.fragment.MyFragment;
import com.pro.ywsh.ui.fragment.ShopCardFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivFriend)
    ImageView ivFriend;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.ivMe)
    ImageView ivMe;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvMe)
    TextView tvMe;

    /**
     * The order of addFragment calls sets the page indexes: 0 HomePageFragment, 1
     * ClassifyFragment, 2 ShopCardFragment, 3 MyFragment.
     */
    private BaseFragmentAdapter<BaseAppFragment> mPagerAdapter;

    /**
     * Cached in onResume and read by the tab_msg click, so it reflects login state as of the last
     * resume.
     */
    private boolean isLogin;
    private MyConnectionListener connectionListener;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).init();
        mViewPager.addOnPageChangeListener(this);
        connectionListener = new MyConnectionListener();
        // Both chat listeners are added here and removed in onDestroy, so the client stops calling
        // into this activity once it is gone.
        ChatClient.getInstance().addConnectionListener(connectionListener);
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void initData() {
        instance = this;
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomePageFragment.newInstance());
        mPagerAdapter.addFragment(ClassifyFragment.newInstance());
        mPagerAdapter.addFragment(ShopCardFragment.newInstance());
        mPagerAdapter.addFragment(MyFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // With four fragments the limit is 4, which is more than the three neighbours any page can
        // have, so no page is torn down while swiping.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount()); // 预加载全部 Fragment
    }

    @OnClick({R.id.tab_home, R.id.tab_friend, R.id.tab_msg, R.id.tab_me, R.id.tab_3d})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                chooseIndex(0);
                break;

            case R.id.tab_friend:
                chooseIndex(1);
                break;

            case R.id.tab_msg:
                // Guests are sent to LoginActivity and the pager stays where it is; the check uses
                // the value cached in onResume.
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                    return;
                }
                chooseIndex(2);
                break;

            case R.id.tab_me:
                chooseIndex(3);
                break;
            case R.id.tab_3d:
                // The 3D shop is launched by goToShop3D when the popup is dismissed, not by the
                // tab click itself.
                Share3DHelper helper = new Share3DHelper(getActivity());
                helper.showGoodPop();
                helper.setListener(new Share3DListener() {
                    @Override
                    public void onDismiss() {
                        goToShop3D();
                    }
                });
            default:
                break;
        }
    }

    /**
     * Serializes the user's id, head image and name as JSON and passes that string to
     * MainUnityActivity; guests get only the fixed id "-10000", with image and name left unset.
     */
    private void goToShop3D() {
        User3DInfoBean infoBean = new User3DInfoBean();
        if (UserManager.getIsLogin(this)) {
            infoBean.setUserId(UserManager.getUserId(this));
            infoBean.setUserImg(UserManager.getHeadImg(this));
            infoBean.setUserName(UserManager.getUserName(this));
        } else {
            infoBean.setUserId("-10000");
        }

        String jsonUser = GsonUtil.GsonString(infoBean);
        LogUtils.e(jsonUser);
        startActivity(MainUnityActivity.class, jsonUser);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Routing swipes through chooseIndex makes the tab highlight follow swipes as well as
        // taps.
        chooseIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Resets all four tabs to their off icon and gray text, so chooseIndex only has to highlight
     * the chosen one.
     */
    private void cleanColor() {
        ivHome.setImageResource(R.mipmap.tab_ico_home_off);
        ivFriend.setImageResource(R.mipmap.tab_ico_found_off);
        ivMsg.setImageResource(R.mipmap.tab_ico_message_off);
        ivMe.setImageResource(R.mipmap.tab_ico_me_off);
        tvHome.setTextColor(gColor(R.color.gray6868));
        tvFriend.setTextColor(gColor(R.color.gray6868));
        tvMsg.setTextColor(gColor(R.color.gray6868));
        tvMe.setTextColor(gColor(R.color.gray6868));
    }

    /**
     * setCurrentItem animates only when the current page is next to the target. For example, on
     * page 0 chooseIndex(1) slides, while on page 3 it jumps straight to 1. An index outside 0 to
     * 3 still clears every highlight and leaves the pager alone.
     */
    public void chooseIndex(int index) {
        cleanColor();

        switch (index) {
            case 0:
                getStatusBarConfig().statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(0, mViewPager.getCurrentItem() == 1);
                ivHome.setImageResource(R.mipmap.tab_ico_home);
                tvHome.setTextColor(gColor(R.color.black));
                break;
            case 1:
                getStatusBarConfig().statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(1, mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 2);
                ivFriend.setImageResource(R.mipmap.tab_ico_found);
                tvFriend.setTextColor(gColor(R.color.black));
                break;
            case 2:
                getStatusBarConfig().statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(2, mViewPager.getCurrentItem() == 1 || mViewPager.getCurrentItem() == 3);
                ivMsg.setImageResource(R.mipmap.tab_ico_message);
                tvMsg.setTextColor(gColor(R.color.black));
                break;
            case 3:
                getStatusBarConfig().statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(3, mViewPager.getCurrentItem() == 2 || mViewPager.getCurrentItem() == 4);
                ivMe.setImageResource(R.mipmap.tab_ico_me);
                tvMe.setTextColor(gColor(R.color.black));
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果当前 Fragment 拦截了按键事件，那么就不交给 Activity 处理
        if (mPagerAdapter.getCurrentFragment() instanceof BaseAppFragment && mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When isOnDoubleClick returns true, the app first moves to the background. After 300 ms
        // it finishes every activity tracked by ActivityStackManager and ends the process.
        // Otherwise only the exit hint is shown.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityStackManager.getInstance().finishAllActivities();
                    System.exit(0);
                }
            }, 300);
        } else {
            toast(this.getResources().getString(R.string.home_exit_hint));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = UserManager.getIsLogin(this);
    }

    @Override
    protected void onDestroy() {
        // The page listener and adapter are detached before super, and instance is cleared so
        // other code no longer reaches this activity.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        instance = null;
        super.onDestroy();
        if (connectionListener != null) {
            ChatClient.getInstance().removeConnectionListener(connectionListener);
        }
        if (messageListener != null) {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        }

    }


    //消息状态监听
    ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {

        @Override
        public void onMessage(List<Message> list) {
            LogUtils.e("收到新消息");

            // runOnUiThread makes the unread-count read, the EventBus post and the list refresh
            // run on the main thread, whatever thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int unreadCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
                    LogUtils.e("未读数: " + unreadCount);
                    // Nothing is posted when the count is zero, so subscribers are not told when
                    // every message has been read.
                    if (unreadCount > 0) {
                        EventBus.getDefault().post(new NotifyNewMsgEvent(unreadCount));
                    }

                    // The message list is refreshed only when MsgListActivity.instance is set.
                    if (MsgListActivity.instance != null) {
                        MsgListActivity.instance.refresh();
                    }


                }
            });
        }

        @Override
        public void onCmdMessage(List<Message> list) {
            LogUtils.e("收到命令消息");
        }

        @Override
        public void onMessageStatusUpdate() {
            LogUtils.e("消息状态修改");

        }

        @Override
        public void onMessageSent() {
            LogUtils.e("发送消息");

        }
    };

    //环信状态监听
    public class MyConnectionListener implements ChatClient.ConnectionListener {

        @Override
        public void onConnected() {
            LogUtils.e("环信连接");
        }

        @Override
        public void onDisconnected(int error) {
            // 这些错误码表示登录已失效，需要重新登录
            if (error == 204 ||
                    error == 206 || error == 202 || error == 207) {
                // Logout, the toast and the login screen run on the main thread; any other
                // disconnect code is only ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("环信断开连接");
                        new LoginUtils(getBindingActivity()).loginOut();
                        showMessage("您的账号登陆已过期，请重新登陆");
                        startActivity(LoginActivity.class);

                    }
                });
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToCard(GoToShoppingCardEvent event) {
        // Selects page 2, the ShopCardFragment, without the login check that the tab_msg click
        // applies.
        chooseIndex(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToHome(OrderGoHomeEvent event) {
        chooseIndex(0);
    }

    /**
     * Set in initData and cleared in onDestroy, so outside that window it is null and callers must
     * check it.
     */
    public static MainActivity instance = null;
}
