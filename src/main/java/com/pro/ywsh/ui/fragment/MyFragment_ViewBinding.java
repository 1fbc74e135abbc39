/*
 * Connects the views of MyFragment's layout to the fragment. The constructor copies nine views
 * into the fragment's fields and attaches a click listener to fourteen more, and every one of
 * those listeners forwards to the fragment's single onClick(View) method, so that method must tell
 * the clicks apart by the view it receives. The clickable views are also kept in this object's own
 * fields so that unbind() can later detach their listeners. The constructor must run on the UI
 * thread after the layout is inflated, and unbind() must be called once, when the fragment's view
 * goes away; a second call throws.
 */
package com.pro.ywsh.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each of these view fields holds a clickable view found in the constructor, kept only so
   * unbind() can remove its listener and then drop the reference.
   */
  private View viewLayoutLogin;

  private View viewIvSet;

  private View viewRlMsg;

  private View viewWaitPay;

  private View viewWaitSend;

  private View viewWaitReceive;

  private View viewWaitAssess;

  private View viewWallet;

  private View viewRefund;

  private View viewCollect;

  private View viewFootprint;

  private View viewShare;

  private View viewAddress;

  private View viewKefu;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_wait_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'tv_wait_pay_count'", TextView.class);
    target.tv_wait_send_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_count, "field 'tv_wait_send_count'", TextView.class);
    target.tv_wait_receive_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_count, "field 'tv_wait_receive_count'", TextView.class);
    target.tv_wait_assess_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_assess_count, "field 'tv_wait_assess_count'", TextView.class);
    target.tv_refund_count = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tv_refund_count'", TextView.class);
    // findRequiredView throws if the id is missing under source, and its description string names
    // the missing field in that error; redView is typed as a plain View, so no class argument is
    // passed.
    target.redView = Utils.findRequiredView(source, R.id.redView, "field 'redView'");
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // One local variable is reused for each clickable view, so each is copied into its own field
    // before its listener is set, keeping the reference past the constructor.
    view = Utils.findRequiredView(source, R.id.layoutLogin, "method 'onClick'");
    viewLayoutLogin = view;
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // handled, so a fast double tap does not call onClick twice; doClick is where the accepted
    // click lands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the fragment can branch on v.getId() across all
        // fourteen targets.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSet, "method 'onClick'");
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsg, "method 'onClick'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    viewWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send, "method 'onClick'");
    viewWaitSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "method 'onClick'");
    viewWaitReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_assess, "method 'onClick'");
    viewWaitAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_footprint, "method 'onClick'");
    viewFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the fragment's fields can still be cleared after
    // this.target is nulled.
    MyFragment target = this.target;
    // Stops a second unbind, since the stored view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the old view tree alive after that
    // view is destroyed.
    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_wait_pay_count = null;
    target.tv_wait_send_count = null;
    target.tv_wait_receive_count = null;
    target.tv_wait_assess_count = null;
    target.tv_refund_count = null;
    target.redView = null;
    target.smartRefresh = null;

    // Removing each listener breaks the link from the view through the anonymous listener to
    // target, and then the stored reference is dropped as well.
    viewLayoutLogin.setOnClickListener(null);
    viewLayoutLogin = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewWaitPay.setOnClickListener(null);
    viewWaitPay = null;
    viewWaitSend.setOnClickListener(null);
    viewWaitSend = null;
    viewWaitReceive.setOnClickListener(null);
    viewWaitReceive = null;
    viewWaitAssess.setOnClickListener(null);
    viewWaitAssess = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewFootprint.setOnClickListener(null);
    viewFootprint = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
