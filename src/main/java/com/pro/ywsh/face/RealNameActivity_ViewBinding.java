/*
 * Binds RealNameActivity's views and clicks. The constructor looks up each view by id under the
 * decor view or a given root and assigns it to the matching activity field. The commit button and
 * both ID-card panels get debounced listeners that all call target.onClick. unbind nulls every
 * field and listener and may run only once per binding.
 */
package com.pro.ywsh.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.BorderView.BorderTextView;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private RealNameActivity target;

  /**
   * The clickable views are kept here as well so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View btnCommitView;

  private View idCardFrontView;

  private View idCardBackView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the activity's decor view as the lookup root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // btn_commit, ivIdCardFront and ivIdCardBack all route to the same onClick, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", BorderTextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onClick'");
    target.ivIdCardFront = Utils.castView(view, R.id.ivIdCardFront, "field 'ivIdCardFront'", RelativeLayout.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayoutShowFront = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowFront, "field 'linearLayoutShowFront'", RelativeLayout.class);
    target.showIvIdCardFront = Utils.findRequiredViewAsType(source, R.id.showIvIdCardFront, "field 'showIvIdCardFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCardBack, "field 'ivIdCardBack' and method 'onClick'");
    target.ivIdCardBack = Utils.castView(view, R.id.ivIdCardBack, "field 'ivIdCardBack'", RelativeLayout.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayoutShowBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowBack, "field 'linearLayoutShowBack'", RelativeLayout.class);
    target.showIvIdCardBack = Utils.findRequiredViewAsType(source, R.id.showIvIdCardBack, "field 'showIvIdCardBack'", ImageView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layoutBg, "field 'layoutBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws instead of running again on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.tv_title = null;
    target.btn_commit = null;
    target.ivIdCardFront = null;
    target.linearLayoutShowFront = null;
    target.showIvIdCardFront = null;
    target.ivIdCardBack = null;
    target.linearLayoutShowBack = null;
    target.showIvIdCardBack = null;
    target.layoutBg = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
  }
}
