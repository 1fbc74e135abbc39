/*
 * Binds ContractSubmitActivity's views through Butterknife helpers. The constructor finds each
 * required view by id and casts it into the activity's field. For each clickable view it also
 * installs a DebouncingOnClickListener that forwards to the activity's onClick. References to the
 * clickable views are kept so unbind can detach their listeners. unbind may run only once, and it
 * clears every bound field and listener so the activity's views are no longer held.
 */
package com.pro.ywsh.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.BorderView.BorderRelativeLayout;

public class ContractSubmitActivity_ViewBinding implements Unbinder {
  private ContractSubmitActivity target;

  private View ivPhotoView;

  private View ivContractPhotoView;

  private View rlCameraView;

  private View rlContractView;

  private View ivAddView;

  @UiThread
  public ContractSubmitActivity_ViewBinding(ContractSubmitActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractSubmitActivity_ViewBinding(final ContractSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views only receive fields and get no click handler.
    target.iv_contract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'iv_contract'", ImageView.class);
    target.iv_contract_add = Utils.findRequiredViewAsType(source, R.id.iv_contract_add, "field 'iv_contract_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_contract_photo, "field 'iv_contract_photo' and method 'onClick'");
    target.iv_contract_photo = Utils.castView(view, R.id.iv_contract_photo, "field 'iv_contract_photo'", ImageView.class);
    ivContractPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rl_camera' and method 'onClick'");
    target.rl_camera = Utils.castView(view, R.id.rl_camera, "field 'rl_camera'", BorderRelativeLayout.class);
    rlCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract, "field 'rl_contract' and method 'onClick'");
    target.rl_contract = Utils.castView(view, R.id.rl_contract, "field 'rl_contract'", BorderRelativeLayout.class);
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_add has no field in the activity, so only its click listener is installed, and its view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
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
    ContractSubmitActivity target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.iv_photo = null;
    target.iv_contract = null;
    target.iv_contract_add = null;
    target.iv_contract_photo = null;
    target.rl_camera = null;
    target.rl_contract = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivContractPhotoView.setOnClickListener(null);
    ivContractPhotoView = null;
    rlCameraView.setOnClickListener(null);
    rlCameraView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
