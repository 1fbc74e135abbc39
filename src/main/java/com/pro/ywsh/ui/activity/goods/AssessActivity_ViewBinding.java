/*
 * Fills AssessActivity's recyclerView and smartRefreshLayout from views looked up by id under a
 * source view, which defaults to the activity window's decor view. unbind sets both fields back to
 * null.
 */
package com.pro.ywsh.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AssessActivity_ViewBinding implements Unbinder
{
	private AssessActivity target;

	@UiThread
	public AssessActivity_ViewBinding(AssessActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AssessActivity_ViewBinding(AssessActivity target, View source)
	{
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AssessActivity target = this.target;
		// target is cleared on the first unbind, so unbind may run only once and a second call
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.smartRefreshLayout = null;
	}
}
