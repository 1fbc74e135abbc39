/*
 * Binds CardBindActivity's three XEditText fields and sends debounced clicks on tv_bind to
 * onViewClicked. The bind view is also held here so unbind can detach its listener; unbind clears
 * the activity's fields once and throws if it is called again.
 */
package com.pro.ywsh.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;
import com.pro.ywsh.widget.XEditText;

public class CardBindActivity_ViewBinding implements Unbinder {
  private CardBindActivity target;

  /**
   * The bind button has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View tvBindView;

  @UiThread
  public CardBindActivity_ViewBinding(CardBindActivity target) {
    // Searches from the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", XEditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", XEditText.class);
    target.etCardPwd = Utils.findRequiredViewAsType(source, R.id.et_card_pwd, "field 'etCardPwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCardNum = null;
    target.etCardPwd = null;

    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
