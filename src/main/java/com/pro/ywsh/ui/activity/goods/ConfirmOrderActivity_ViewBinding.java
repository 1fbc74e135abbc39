/*
 * Connects ConfirmOrderActivity's view fields and click handlers to the views of its layout, and
 * releases them again. The constructor looks up each required view by id and casts it, then sends
 * clicks on three views to target.onClick. Those three views are kept so unbind can detach their
 * listeners. unbind nulls every bound field and can succeed only once per instance.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View viewLlSelect;
  private View viewLayoutAddress;
  private View viewTvSubmit;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws with the quoted field description if the id is
    // missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rlNoAddress, "field 'rlNoAddress'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCityDetails = Utils.findRequiredViewAsType(source, R.id.tvCityDetails, "field 'tvCityDetails'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    // The shared local view is reused for each clickable view; each is also saved in a field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.llSelect, "method 'onClick'");
    viewLlSelect = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // tvSubmit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onClick'");
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbind.
    target.recyclerView = null;
    target.ivSelect = null;
    target.rlNoAddress = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvCityDetails = null;
    target.tvPhone = null;
    target.tvPayPrice = null;
    target.tvTotalNum = null;

    // Listeners are removed so the views no longer hold a reference to the activity through
    // target.
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
