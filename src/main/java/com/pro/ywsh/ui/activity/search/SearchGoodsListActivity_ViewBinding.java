/*
 * Wires a SearchGoodsListActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and routes clicks on five views to the activity's single
 * onClick, which must tell them apart by view id. Views that carry a listener are also kept in
 * this object's own fields so unbind can detach them later. unbind clears the activity's fields,
 * removes every listener set here, and throws if it is called a second time.
 */
package com.pro.ywsh.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that the
   * bindings were already cleared.
   */
  private SearchGoodsListActivity target;

  /**
   * Kept only so unbind can remove the click listener. ivBack and layoutSearch have no field on
   * the activity, so these references are the only handle on them.
   */
  private View tvAllView;
  private View tvSaleNumView;
  private View tvPriceView;
  private View ivBackView;
  private View layoutSearchView;

  @UiThread
  public SearchGoodsListActivity_ViewBinding(SearchGoodsListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsListActivity_ViewBinding(final SearchGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is absent or the view
    // has the wrong type, so a layout change shows up here rather than as a later null.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a single tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaleNum, "field 'tvSaleNum' and method 'onClick'");
    target.tvSaleNum = Utils.castView(view, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    tvSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSearch, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsListActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views, which were nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvAll = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Each listener is removed before its reference is dropped, so the view stops holding the
    // anonymous listener that captures the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSaleNumView.setOnClickListener(null);
    tvSaleNumView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
