/*
 * Connects PublishAssessActivity's fields to the views in its layout. It sends taps on tvUnknown
 * to the activity's onClick and each finished edit of etContent to editTextChangeAfter. The
 * constructor does all lookups and adds both listeners. unbind clears the fields, removes the
 * click listener and text watcher it added, and throws if it has already run.
 */
package com.pro.ywsh.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.shop.R;
import com.pro.ywsh.widget.MyRatingBar;

public class PublishAssessActivity_ViewBinding implements Unbinder {
    private PublishAssessActivity target;

    /**
     * Kept only so unbind can detach exactly what the constructor attached.
     */
    private View unknownView;
    private View contentView;
    /**
     * Stored because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher contentTextWatcher;

    @UiThread
    public PublishAssessActivity_ViewBinding(PublishAssessActivity target) {
        // Uses the decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishAssessActivity_ViewBinding(final PublishAssessActivity target, View source) {
        this.target = target;

        View view;
        // tvUnknown is both a field and a click target. It is looked up untyped once, cast for the
        // field, and kept raw for its listener.
        view = Utils.findRequiredView(source, R.id.tvUnknown, "field 'tvUnknown' and method 'onClick'");
        target.tvUnknown = Utils.castView(view, R.id.tvUnknown, "field 'tvUnknown'", TextView.class);
        unknownView = view;
        // Debouncing drops repeat taps until the current one is handled, so a quick double tap
        // flips the anonymous flag once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'tvContentNum'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'editTextChangeAfter'");
        target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
        contentView = view;
        // Only afterTextChanged does work. It runs after each change has been applied, so
        // editTextChangeAfter sees the final length.
        contentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editTextChangeAfter(s);
            }
        };
        ((TextView) view).addTextChangedListener(contentTextWatcher);
        // Each required lookup throws, naming the field, if the id is missing or the view is not a
        // MyRatingBar.
        target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.myRatingBar1, "field 'ratingBar1'", MyRatingBar.class);
        target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.myRatingBar2, "field 'ratingBar2'", MyRatingBar.class);
        target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.myRatingBar3, "field 'ratingBar3'", MyRatingBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishAssessActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnknown = null;
        target.recyclerView = null;
        target.tvContentNum = null;
        target.tvGoodsName = null;
        target.tvSpecs = null;
        target.ivImage = null;
        target.etContent = null;
        target.ratingBar1 = null;
        target.ratingBar2 = null;
        target.ratingBar3 = null;

        // Listeners are removed before the references are dropped. If they stayed, the views would
        // still hold code that refers to the activity.
        unknownView.setOnClickListener(null);
        unknownView = null;
        ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
        contentTextWatcher = null;
        contentView = null;
    }
}
