/*
 * Renders the account page: avatar, name, order-count badges, an unread-message dot and navigation
 * entries. On every resume it reads the login state and redraws at once from cached counts. When
 * logged in, it also checks the chat unread count, enables pull-to-refresh and requests user info.
 * When logged out, it hides every badge and disables refresh. getUserInfoData saves the user
 * through UserPrefs and copies four order counts into fields; on completion it redraws via
 * setUserData. Most click targets open LoginActivity instead of their page while logged out.
 * NotifyNewMsgEvent updates the red dot as it arrives.
 */
package com.pro.ywsh.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.R;
import com.pro.ywsh.base.BaseAppFragment;
import com.pro.ywsh.chat.ui.MsgListActivity;
import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.image.ImageLoader;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.NotifyNewMsgEvent;
import com.pro.ywsh.model.bean.MeBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.mine.FootprintActivity;
import com.pro.ywsh.ui.activity.mine.MyCollectionActivity;
import com.pro.ywsh.ui.activity.mine.SetActivity;
import com.pro.ywsh.ui.activity.mine.ShareActivity;
import com.pro.ywsh.ui.activity.mine.UserInfoActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.order.RefundListActivity;
import com.pro.ywsh.ui.activity.wallet.MyWalletActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyFragment extends BaseAppFragment<MainActivity> implements OnRefreshListener {
  @BindView(R.id.iv_head_img)
  ImageView  iv_head_img;
  @BindView(R.id.tv_name)
  TextView   tv_name;
  @BindView(R.id.redView)
  View       redView;
  /**
   * Re-read from UserManager only in onResume. onClick, setUserData and goToCard all rely on the
   * value set there.
   */
  private boolean isLogin;
  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;

  @BindView(R.id.tv_refund_count)
  TextView tv_refund_count;
  @BindView(R.id.tv_wait_assess_count)
  TextView tv_wait_assess_count;
  @BindView(R.id.tv_wait_pay_count)
  TextView tv_wait_pay_count;
  @BindView(R.id.tv_wait_receive_count)
  TextView tv_wait_receive_count;
  @BindView(R.id.tv_wait_send_count)
  TextView tv_wait_send_count;

  public static MyFragment newInstance() {
    return new MyFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_my;
  }

  @Override protected int getTitleId() {
    return 0;
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {
    smartRefresh.setOnRefreshListener(this);
    // Only pull-down refresh is used here; the page has no load-more.
    smartRefresh.setEnableLoadMore(false);
  }

  /**
   * Passed to userInfo. onRefresh sets it to 1 before requesting, and completion resets it to 0,
   * so a pull-to-refresh sends 1 while a resume-triggered request normally sends 0.
   */
  private int mtime = 0;
  private void getUserInfoData(){
    HttpSend.getIns().userInfo(mtime,new RxMySubscriber<MeBean>() {
      @Override
      public void _onNext(MeBean bean) {
        if(bean.isStatus()){
          saveUser(bean);
          // The counts are overwritten only when the status is true. A failed request keeps the
          // previous values, which setUserData then redraws.
          waitPay = bean.result.waitPay;
          waitSend = bean.result.waitSend ;
          waitReceive = bean.result.waitReceive;
          uncomment_count = bean.result.uncomment_count;
        }
      }

      @Override
      public void _onError(String error) {

      }

      @Override
      public void _onCompleted() {
        mtime = 0;
        // Runs whatever the status was, so the page always redraws with the latest stored counts
        // and the current login state.
        setUserData();
        if(smartRefresh != null)smartRefresh.finishRefresh();
      }
    });
  }

  /**
   * Order counts kept between requests so onResume can draw them before the network answers.
   */
  private int waitPay;
  private int waitSend;
  private int waitReceive;
  private int uncomment_count;

  private void saveUser(MeBean bean){
    UserPrefs.saveUserInfo(getBindingActivity(),bean);
  }

  private void setUserData(){

    if(isLogin){
      // A count of 0 hides its badge. For example, waitPay 0 gives GONE, while waitPay 3 shows a
      // badge reading "3".
      tv_wait_pay_count.setVisibility(waitPay == 0 ? View.GONE : View.VISIBLE);
      tv_wait_send_count.setVisibility(waitSend == 0 ? View.GONE : View.VISIBLE);
      tv_wait_receive_count.setVisibility(waitReceive == 0 ? View.GONE : View.VISIBLE);
      tv_wait_assess_count.setVisibility(uncomment_count == 0 ? View.GONE : View.VISIBLE);
      // Concatenating with an empty string passes text. setText with a bare int would treat the
      // number as a string resource id.
      tv_wait_pay_count.setText(""+waitPay);
      tv_wait_send_count.setText(""+waitSend);
      tv_wait_receive_count.setText(""+waitReceive);
      tv_wait_assess_count.setText(""+uncomment_count);
      // The refund badge is hidden in both branches, and no count is ever shown for it.
      tv_refund_count.setVisibility(View.GONE);

      // Avatar and name come from UserManager, not from the MeBean that was just received.
      ImageLoader.loadCircleImage(iv_head_img,UserManager.getHeadImg(getBindingActivity()));
      tv_name.setText(UserManager.getUserName(getBindingActivity()));
    }else{
      tv_wait_pay_count.setVisibility(View.GONE);
      tv_wait_send_count.setVisibility(View.GONE);
      tv_wait_receive_count.setVisibility(View.GONE);
      tv_wait_assess_count.setVisibility(View.GONE);
      tv_refund_count.setVisibility(View.GONE);
      iv_head_img.setImageResource(R.mipmap.icon_me);
      // Logged out, the avatar falls back to a default icon and the name area shows a
      // login-or-register prompt.
      tv_name.setText(getString(R.string.login_or_register));
    }

  }

  /**
   * One handler serves every listed id. Each case either opens a page or, for gated entries, sends
   * a logged-out user to login.
   */
  @OnClick({ R.id.ivSet, R.id.layoutLogin, R.id.rlMsg, R.id.rl_collect, R.id.rl_footprint,
      R.id.rl_wallet, R.id.tv_address, R.id.tv_kefu, R.id.tv_refund, R.id.tv_share, R.id.tv_wait_assess,
      R.id.tv_wait_pay, R.id.tv_wait_receive, R.id.tv_wait_send, })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivSet:
        startActivity(SetActivity.class);
        break;
      case R.id.layoutLogin:
        // Returning right after opening LoginActivity keeps the requested page from opening as
        // well. The same gate repeats for every account-only entry.
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        startActivity(UserInfoActivity.class);
        break;
      // Settings, messages, customer service and share open without the login gate.
      case R.id.rlMsg:
        startActivity(MsgListActivity.class);
        break;
      case R.id.rl_collect:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        startActivity(MyCollectionActivity.class);
        break;
      case R.id.rl_footprint:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        startActivity(FootprintActivity.class);
        break;
      case R.id.rl_wallet:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        startActivity(MyWalletActivity.class);
        break;
      case R.id.tv_address:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        RouterUtils.startAddressActivity(getBindingActivity());
        break;
      case R.id.tv_kefu:
        // Customer service opens a fixed web page through the web view router.
        RouterUtils.startWebUrlActivity(getBindingActivity(),
            "http://shop.example//index.php/Mobile/Article/detail/article_id/15");
        break;
      case R.id.tv_refund:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        RefundListActivity.startActivity(getBindingActivity());
        break;
      case R.id.tv_share:
        ShareActivity.startActivity(getBindingActivity());
        break;
      case R.id.tv_wait_assess:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        Intent mWaitAssess = new Intent(getBindingActivity(), MyOrderActivity.class);
        // Each order shortcut opens MyOrderActivity with its own intent_data value: 1 wait pay, 2
        // wait send, 3 wait receive, 4 wait assess.
        mWaitAssess.putExtra("intent_data", 4);
        startActivity(mWaitAssess);
        break;
      case R.id.tv_wait_pay:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        Intent mWaitPay = new Intent(getBindingActivity(), MyOrderActivity.class);
        mWaitPay.putExtra("intent_data", 1);
        startActivity(mWaitPay);
        break;
      case R.id.tv_wait_receive:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        Intent mWaitReceive = new Intent(getBindingActivity(), MyOrderActivity.class);
        mWaitReceive.putExtra("intent_data", 3);
        startActivity(mWaitReceive);
        break;
      case R.id.tv_wait_send:
        if(!isLogin){
          startActivity(LoginActivity.class);
          return;
        }
        Intent mWaitSend = new Intent(getBindingActivity(), MyOrderActivity.class);
        mWaitSend.putExtra("intent_data", 2);
        startActivity(mWaitSend);
        break;
    }
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Set before the request so this refresh sends 1. Completion sets it back to 0.
    mtime = 1;
    getUserInfoData();
  }

  @Override public void onResume() {
    super.onResume();
    // Read on every resume, so coming back from LoginActivity or settings updates the page.
    isLogin = UserManager.getIsLogin(getBindingActivity());
    // Draws the cached counts right away. The user-info request below redraws them once it
    // completes.
    setUserData();
    if(isLogin){
      int unreadCount =
          ChatClient.getInstance().chatManager().getUnreadMsgsCount();//获取会话列表中的所有会话的未读消息条数之和
      LogUtils.e("onResume未读数: " + unreadCount);
      // The red dot is shown only when that total is above zero.
      if (unreadCount > 0) {
        redView.setVisibility(View.VISIBLE);
      } else {
        redView.setVisibility(View.GONE);
      }
      // Pull-to-refresh is enabled only for a logged-in user, as there is no user data to reload
      // otherwise.
      smartRefresh.setEnableRefresh(true);
      getUserInfoData();
    }else{
      redView.setVisibility(View.GONE);
      smartRefresh.setEnableRefresh(false);
    }
  }

  @Override
  public boolean isStatusBarEnabled() {
    // Returns the opposite of what the base fragment reports for the status bar.
    return !super.isStatusBarEnabled();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void goToCard(NotifyNewMsgEvent event) {
    // The dot is shown only when the event reports unread messages and the user is logged in; in
    // every other case it is hidden.
    if(event.unreadMsgCount > 0 && isLogin){
      redView.setVisibility(View.VISIBLE);
    }else{
      redView.setVisibility(View.GONE);
    }
  }
}
