/*
 * Shows a dialog-style overlay inside an Activity's own content group instead of a separate
 * window: a full-size root frame is added to the android.R.id.content view and the content view
 * sits inside it with params and margins taken from the Builder. The Builder constructor runs
 * initBuilderDialog, which may hold back initParams until a title view is laid out; show then
 * attaches the root and plays the in-animation, and dismiss plays the out-animation before
 * removing it. Whether the root has a parent is the only showing state, and isDismissing blocks
 * repeat calls while the out-animation runs. Taps on child views go to one dialog-level
 * OnClickListener, and the back key or outside taps can dismiss.
 */
package com.pro.ywsh.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.pro.shop.R;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.StatusBarUtils;

public class BaseDialog {
    /**
     * 可以使用{@link Builder} 也可以直接new BaseDialog() 后，通过{@link #setContentView(View)}或
     * {@link #setContentViewRes(int)} 来设置View
     */
    public View contentView;
    /**
     * Copied from the Builder's outSideCancelable in initParams; it allows dismissal by both an
     * outside tap and the back key.
     */
    public boolean isCancelable;
    /**
     * Lets the back key dismiss even when isCancelable is false, because the key listener accepts
     * either flag.
     */
    public boolean backCancelable;
    /**
     * Read only while initParams runs; after that, setRootCanClick changes only the root's
     * clickability and never adds or removes rootOnClick.
     */
    private boolean isRootCanClick;
    /**
     * Null when the dialog is made with the Context constructor.
     */
    protected Builder builder;
    /**
     * Holds the android.R.id.content group, not the window's decor view; the root frame is added
     * to and removed from this group.
     */
    protected ViewGroup decorView;

    /**
     * Full-size frame that holds contentView; isShowing is true exactly while it has a parent.
     */
    WindowInsetsFrameLayout rootView;

    private Context context;
    protected Animation dialogOutAnim;
    protected Animation dialogInAnim;
    private OnClickListener onClickListener;

    /**
     * True only from the start of the out-animation until the posted removal runs.
     */
    boolean isDismissing;
    OnDialogDismissListener listener;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Configuration is read right away, so the Builder must be fully set up before create, and its
     * context must be an Activity because initBuilderDialog casts it.
     */
    public BaseDialog(Builder builder) {
        this.builder = builder;
        this.context = this.builder.getContext();
        initBuilderDialog();
    }

    /**
     * Depth-first walk that passes every descendant of contentView, and then contentView itself,
     * through setClickListener; nothing is done when no dialog listener is set.
     */
    private void assignClickListenerRecursively(View viewRoot) {
        if (onClickListener != null && viewRoot != null) {
            if (viewRoot instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewRoot;
                int childCount = parent.getChildCount();
                // The post-decrement goes through children from the last index down, so a count of
                // 3 visits indices 2, 1 and 0.
                while (childCount-- > 0) {
                    View child = parent.getChildAt(childCount);
                    assignClickListenerRecursively(child);
                }
            }
            this.setClickListener(viewRoot);
        }
    }

    /**
     * Root params are built from outMostMargin at this moment, so the top margin taken from the
     * title view must already be stored; later margin changes on the Builder do not reach the
     * root.
     */
    private void initParams() {
        // 最外层 view
        rootView.setLayoutParams(builder.getRootLayoutParams());
        rootView.setBackgroundColor(builder.getBackGroundColor());
        rootView.setId(R.id.dialog_root);
        // Focus in touch mode lets contentView hold focus and so receive the back key through
        // keyListener.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        this.isCancelable = builder.isOutSideCancelable();
        contentView.setOnKeyListener(keyListener);

        // 外部点击事件
        if (isRootCanClick) {
            rootView.setOnClickListener(rootOnClick);
        }

        // This is the Builder's own params object, not a copy.
        contentView.setLayoutParams(builder.getContentLayoutParams());
        rootView.addView(contentView);

        contentView.requestFocus();
        // A clickable content view consumes taps, so taps inside it never reach rootOnClick and do
        // not dismiss.
        contentView.setClickable(true);

        //动画效果
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {//底部动画
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {//顶部动画
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else if (Gravity.CENTER == builder.getAnimationGravity()) {// 中间动画
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }


    private View.OnClickListener rootOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isCancelable) {
                dismiss();
            }
        }
    };
    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View arg0, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP and returning false otherwise leaves ACTION_DOWN
            // unconsumed; the listener fires only while contentView holds focus.
            if (event.getAction() == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                if (backCancelable || isCancelable) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Views without an id are skipped unless they are contentView itself, and AdapterViews are
     * skipped because they reject setOnClickListener; a view that is already clickable keeps its
     * own handler unless force is set.
     */
    private void setClickListener(View v) {
        if (v != contentView && v.getId() == View.NO_ID) return;
        if (v instanceof AdapterView) return;
        if (builder.isForce() || !v.isClickable()) {
            // Setting the listener also makes the view clickable, so on a later show without force
            // this view is skipped and keeps this same listener.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog listener is read at click time, not when the wrapper was
                    // attached.
                    if (onClickListener == null) return;
                    onClickListener.onClick(BaseDialog.this, v);
                }
            });
        }
    }

    /**
     * Does nothing when the dialog is not attached or an out-animation is already running.
     */
    public void dismiss() {

        if (isDismissing || !isShowing()) return;

        // Without an out-animation the root is removed at once and onDismiss runs before this
        // method returns.
        if (dialogOutAnim == null) {
            decorView.removeView(rootView);
            isDismissing = false;
            if (listener != null) {
                listener.onDismiss();
            }
        } else {
            contentView.clearAnimation();
            dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted so that it runs after the draw pass that delivered the
                    // animation end, not while the animated view is still being drawn.
                    decorView.post(() -> {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Set before starting the animation so that dismiss and toggle calls made during it
            // are ignored.
            isDismissing = true;
            contentView.startAnimation(dialogOutAnim);
        }
    }

    /**
     * Skips the showing check and the animation; removal and onDismiss always run on the next
     * message of the view's queue.
     */
    public void dismissNoAnimation() {
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                isDismissing = false;

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    /**
     * Casts the Builder's context to Activity to reach the content group. If a title view exists
     * and the dialog is not full screen, the root's top margin is set to the title's bottom so the
     * title stays uncovered, for example 144 when the title ends at 144 px.
     */
    protected void initBuilderDialog() {
        Activity activity = (Activity) builder.getContext();
        this.onClickListener = builder.getOnClickListener();
        this.isRootCanClick = builder.isRootCanClick();
        this.backCancelable = builder.isBackCancelable();
        this.decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = builder.getContentView();
        rootView = new WindowInsetsFrameLayout(context);

        View titleView = decorView.findViewById(R.id.title_view);
        if (titleView != null && !builder.isFullScreen()) {
            // A bottom of 0 means the title has no layout yet, so initParams waits for the first
            // global layout; until then rootView is empty and no animations are loaded.
            if (titleView.getBottom() == 0) { // 标题栏尚未完成布局
                titleView.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed first so the setup runs only once, even though global
                                // layout fires repeatedly.
                                titleView.getViewTreeObserver().
                                        removeGlobalOnLayoutListener(this);
                                builder.setOutMarginTop(titleView.getBottom());
                                initParams();
                            }
                        });
                return;
            }
            builder.setOutMarginTop(titleView.getBottom());
        }
        initParams();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Order matters: the root is attached before the in-animation starts, listeners are wired once
     * the content tree is complete, and focus is requested so the back key works before onShow is
     * reported.
     */
    protected void onAttached(View view) {
        decorView.addView(view);
        if (dialogInAnim != null)
            contentView.startAnimation(dialogInAnim);
        assignClickListenerRecursively(contentView);
        contentView.requestFocus();

        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Uses the Builder's params, so this needs a dialog built from a Builder.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.contentView.setLayoutParams(builder.getContentLayoutParams());
    }

    /**
     * Inflating with a null parent means the layout's root layout_ attributes are not applied.
     */
    public void setContentViewRes(@LayoutRes int content) {
        contentView = View.inflate(context, content, null);
    }

    public BaseDialog setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public void setRootCanClick(boolean rootCanClick) {
        this.isRootCanClick = rootCanClick;
        if (rootView != null) {
            rootView.setClickable(rootCanClick);
        }
    }

    /**
     * Calling show while the dialog is already showing does nothing.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (context instanceof Activity) StatusBarUtils.prepareForDialog((Activity) context);
        onAttached(rootView);
    }

    /**
     * Works as a toggle: a second call dismisses. Otherwise the root's top edge is set to the
     * anchor's bottom, so an anchor at screen y 300 with height 120 gives a topMargin of 420.
     */
    public void showAsDropDown(View anchor) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The root's params are the FrameLayout.LayoutParams set by initParams, and they are
            // edited in place.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            params.topMargin = location[1] + anchor.getHeight();
            rootView.setLayoutParams(params);
            show();
        }
    }

    public void showAsDropDown(View anchor, int verticalOffset) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // The offset in dp goes through DisplayUtils.dpToPx and is subtracted, so positive
            // values lift the dialog up over the anchor.
            params.topMargin = location[1] + anchor.getHeight() - DisplayUtils.dpToPx(verticalOffset);
            rootView.setLayoutParams(params);

            show();
        }
    }
    /**
     * Requests made during an out-animation are ignored, so a fast second tap cannot restart show.
     */
    public void toggle() {
        if (isDismissing) return;
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Collects settings for a BaseDialog. The content LayoutParams object is handed to the dialog
     * itself, so later Builder calls that edit it also change the content's params.
     */
    public static class Builder {

        private boolean isFullScreen;
        /**
         * A color resource id, resolved to a color value only in getBackGroundColor.
         */
        protected int backGroundColor = R.color.color_black_60;
        private int gravity = Gravity.CENTER;
        /**
         * 对话框最外层四边边距
         */
        private final int outMostMargin[] = new int[4];
        /**
         * gravity is declared above this field, so its CENTER default is already set when these
         * params are built.
         */
        private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        protected Context context;
        /**
         * 可以通过在xml进行设置，也可以直接在代码中设置View
         */
        protected View contentView;
        /**
         * 对话框外是否可点击dismiss，默认为true
         */
        protected boolean outSideCancelable = true;

        // 设置布局是否可响应点击事件，不设置默认为true
        private boolean rootCanClick = true;
        protected boolean backCancelable = true;
        private OnClickListener listener;
        private boolean force;
        /**
         * Defaults to 0, which selects no animation; -1 means follow the content gravity.
         */
        private int animationGravity;

        public Builder(Context context) {
            this.context = context;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public int getAnimationGravity() {
            // With -1 and the default gravity this returns CENTER, so the center animations are
            // used.
            if (animationGravity == -1) return getGravity();
            return animationGravity;
        }

        public int getBackGroundColor() {
            return ContextCompat.getColor(getContext(), backGroundColor);
        }

        public FrameLayout.LayoutParams getContentLayoutParams() {
            return params;
        }

        public View getContentView() {
            return contentView;
        }

        public Context getContext() {
            return context;
        }

        public int getGravity() {
            return gravity;
        }

        public OnClickListener getOnClickListener() {
            return listener;
        }

        public FrameLayout.LayoutParams getRootLayoutParams() {
            // -1 is MATCH_PARENT; a new object is built each call, with margins in left, top,
            // right, bottom order.
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
            rootParams.setMargins(outMostMargin[0],
                    outMostMargin[1], outMostMargin[2],
                    outMostMargin[3]);
            return rootParams;
        }

        public boolean isBackCancelable() {
            return backCancelable;
        }

        public boolean isForce() {
            return force;
        }

        public boolean isFullScreen() {
            return isFullScreen;
        }

        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public Builder setAnimationGravity(int animationGravity) {
            this.animationGravity = animationGravity;
            return this;
        }

        public Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public Builder setBackGroundColor(@ColorRes int color) {
            backGroundColor = color;
            return this;
        }

        public Builder setContentMatch() {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setContentRes(@LayoutRes int content) {
            contentView = View.inflate(getContext(), content, null);
            return this;
        }

        public Builder setContentView(View content) {
            contentView = content;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            // A full-screen dialog has its top margin cleared, and initBuilderDialog also skips
            // the title-view adjustment.
            if (fullScreen) outMostMargin[1] = 0;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            // Keeps the field and params gravity in step; after setParams, the field may no longer
            // match the new params.
            params.gravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        /**
         * 设置内部布局边距（dp），与通过getContentLayoutParams()设置的效果一样
         */
        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            // Each value is converted from dp to px by DisplayUtils before it is set.
            left = DisplayUtils.dpToPx(left);
            top = DisplayUtils.dpToPx(top);
            right = DisplayUtils.dpToPx(right);
            bottom = DisplayUtils.dpToPx(bottom);

            params.setMargins(left, top, right, bottom);
            return this;
        }

        /**
         * 设置内部布局边距（px），与通过getContentLayoutParams()设置的效果一样
         */
        public Builder setInnerMarginPx(int left, int top, int right, int bottom) {
            params.setMargins(left, top, right, bottom);
            return this;
        }

        public Builder setMatchParent() {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param listener 点击事件监听器
         * @param isForce  是否强制性为布局设置点击事件{@link OnClickListener}
         */
        public Builder setOnClickListener(OnClickListener listener, boolean isForce) {
            this.listener = listener;
            force = isForce;
            return this;
        }

        public Builder setOutMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }

        /**
         * initBuilderDialog calls this with the title view's bottom.
         */
        public Builder setOutMarginTop(int top) {
            outMostMargin[1] = top;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /**
         * Swaps in the shared params object; later setters such as setHeight edit the new object.
         */
        public Builder setParams(FrameLayout.LayoutParams parames) {
            this.params = parames;
            return this;
        }

        public Builder setRootCanClick(boolean canClick) {
            this.rootCanClick = canClick;
            return this;
        }
    }

    /**
     * Called with the dialog and the child view that was tapped, for children wired by
     * setClickListener.
     */
    public interface OnClickListener {
        /**
         * @param dialog 当前对话框
         * @param child  响应点击事件View
         */
        void onClick(BaseDialog dialog, View child);
    }

    /**
     * onShow runs after the root is attached; onDismiss runs after it is removed.
     */
    public interface OnDialogDismissListener {
        void onDismiss();

        void onShow();
    }
}
