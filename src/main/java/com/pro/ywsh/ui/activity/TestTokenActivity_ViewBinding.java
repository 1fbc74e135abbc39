/*
 * Binds the code field and forwards clicks on the complete button to onClick. The button view is
 * kept only so unbind can remove its listener. unbind nulls the field, detaches the listener and
 * rejects a second call.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class TestTokenActivity_ViewBinding implements Unbinder {
  private TestTokenActivity target;

  private View view7f0802bc;

  @UiThread
  public TestTokenActivity_ViewBinding(TestTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestTokenActivity_ViewBinding(final TestTokenActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // The button has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    view7f0802bc = view;
    // Debounced so a rapid double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTokenActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
  }
}
