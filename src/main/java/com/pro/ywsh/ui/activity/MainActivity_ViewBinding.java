/*
 * Binds MainActivity's pager, four tab icons and four tab labels by id, and routes clicks on the
 * five tab containers to MainActivity.onClick. The tab views are kept in fields so that unbind can
 * detach their listeners, and unbind also nulls every bound field on the target. Every lookup is
 * required, so the layout must already be set when this is built.
 */
package com.pro.ywsh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.ywsh.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * Held only so that unbind can clear their click listeners.
     */
    private View viewTabHome;
    private View viewTabFriend;
    private View viewTabMsg;
    private View viewTabMe;
    private View viewTab3d;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is missing or the view has another type,
        // and its message names the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.ivFriend = Utils.findRequiredViewAsType(source, R.id.ivFriend, "field 'ivFriend'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
        target.ivMe = Utils.findRequiredViewAsType(source, R.id.ivMe, "field 'ivMe'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tvFriend, "field 'tvFriend'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
        // findRequiredView only checks that the view is present; its message names onClick as the
        // binding that needed it.
        viewTabHome = Utils.findRequiredView(source, R.id.tab_home, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before it re-enables after the
        // previous one, so a fast double tap on a tab reaches onClick once.
        viewTabHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTabFriend = Utils.findRequiredView(source, R.id.tab_friend, "method 'onClick'");
        viewTabFriend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTabMsg = Utils.findRequiredView(source, R.id.tab_msg, "method 'onClick'");
        viewTabMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTabMe = Utils.findRequiredView(source, R.id.tab_me, "method 'onClick'");
        viewTabMe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTab3d = Utils.findRequiredView(source, R.id.tab_3d, "method 'onClick'");
        viewTab3d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.ivHome = null;
        target.ivFriend = null;
        target.ivMsg = null;
        target.ivMe = null;
        target.tvHome = null;
        target.tvFriend = null;
        target.tvMsg = null;
        target.tvMe = null;

        // Listeners are removed before the fields drop their references, so the views no longer
        // hold this binding's listeners or keep the target reachable.
        viewTabHome.setOnClickListener(null);
        viewTabHome = null;
        viewTabFriend.setOnClickListener(null);
        viewTabFriend = null;
        viewTabMsg.setOnClickListener(null);
        viewTabMsg = null;
        viewTabMe.setOnClickListener(null);
        viewTabMe = null;
        viewTab3d.setOnClickListener(null);
        viewTab3d = null;
    }
}
