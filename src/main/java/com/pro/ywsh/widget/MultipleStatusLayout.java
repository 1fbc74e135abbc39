/*
 * Shows one of four optional status pages (empty, loading, error, no network) in place of a set of
 * content views, or shows the content itself. The Builder picks or creates the layout and records
 * which views count as content. It then calls setup, which inflates the status pages as hidden
 * children and remembers their default text and image. Every show method ends in showStatus, which
 * makes at most one status page visible and hides or restores the content. contentVisibility
 * carries each content view's own visibility between those calls. Click listeners are read when a
 * page is tapped, so they may be set after build.
 */
package com.pro.ywsh.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多状态布局: 内容、加载中、空数据、出错、无网络。
 * Builder.include 的视图若本身是 MultipleStatusLayout 则直接使用; 否则用一个 MultipleStatusLayout
 * 替换它在父布局中的位置并包住它; 没有父布局的根布局则把状态页叠加在根布局里。
 */
public class MultipleStatusLayout extends FrameLayout {

    /**
     * Each stays null when its layout id was not given to the Builder.
     */
    private View emptyView, loadingView, errorView, netErrorView;
    /**
     * Found inside the empty and error pages by setup. When a page has no such view the field is
     * null and the show methods skip setting that text or image.
     */
    private TextView emptyText, errorText;
    private ImageView emptyImage;
    /**
     * The text and drawable the inflated layouts started with. They are restored when a show
     * method gets a null or empty text or a zero image id.
     */
    private CharSequence defaultEmptyText, defaultErrorText;
    private android.graphics.drawable.Drawable defaultEmptyImage;

    /**
     * 内容视图, 显示状态页时隐藏
     */
    private final List<View> contentViews = new ArrayList<>();
    /**
     * The visibility each content view had before the first status page hid it, so showContent can
     * restore it. Entries are written only while absent, so going from loading to error keeps the
     * original value. For example, a content view that was GONE is saved as GONE, then hidden, and
     * later restored to GONE rather than VISIBLE.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    /**
     * 叠加在无父布局的根布局里时, 内容视图用 GONE 隐藏, 本布局在显示内容时也隐藏
     */
    private boolean overlay;

    private OnEmptyLayoutClickListener onEmptyLayoutClickListener;
    private OnErrorLayoutClickListener onErrorLayoutClickListener;
    private OnNetErrorLayoutClickListener onNetErrorLayoutClickListener;

    public MultipleStatusLayout(Context context) {
        this(context, null);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEmptyLayoutClickListener(OnEmptyLayoutClickListener listener) {
        this.onEmptyLayoutClickListener = listener;
    }

    public void setOnErrorLayoutClickListener(OnErrorLayoutClickListener listener) {
        this.onErrorLayoutClickListener = listener;
    }

    public void setOnNetErrorLayoutClickListener(OnNetErrorLayoutClickListener listener) {
        this.onNetErrorLayoutClickListener = listener;
    }

    /**
     * Null when no empty layout was set.
     */
    public View getEmptyView() {
        return emptyView;
    }

    public void showContent() {
        showStatus(null);
    }

    public void showEmpty() {
        showEmpty(null, 0);
    }

    public void showEmpty(String text) {
        showEmpty(text, 0);
    }

    /**
     * @param imageRes 空数据图片
     */
    public void showEmpty(String text, int imageRes) {
        // Null and "" both fall back to the default text, so showEmpty() after showEmpty("x")
        // restores the layout's own text.
        if (emptyText != null) emptyText.setText(TextUtils.isEmpty(text) ? defaultEmptyText : text);
        if (emptyImage != null) {
            if (imageRes != 0) {
                emptyImage.setImageResource(imageRes);
            } else {
                emptyImage.setImageDrawable(defaultEmptyImage);
            }
        }
        showStatus(emptyView);
    }

    public void showError() {
        showError(null);
    }

    public void showError(String text) {
        if (errorText != null) errorText.setText(TextUtils.isEmpty(text) ? defaultErrorText : text);
        showStatus(errorView);
    }

    public void showLoading() {
        showStatus(loadingView);
    }

    public void showNetError() {
        showStatus(netErrorView);
    }

    /**
     * A null status means show content. A status page whose layout was never set is also null
     * here, so showLoading without a loading layout behaves like showContent.
     */
    private void showStatus(View status) {
        View[] all = {emptyView, loadingView, errorView, netErrorView};
        for (View view : all) {
            if (view != null) {
                view.setVisibility(view == status ? VISIBLE : GONE);
            }
        }
        if (status == null) {
            for (View content : contentViews) {
                Integer visibility = contentVisibility.get(content);
                // A content view with no saved entry is made VISIBLE.
                content.setVisibility(visibility == null ? VISIBLE : visibility);
            }
            // Cleared so the next status page saves fresh visibilities.
            contentVisibility.clear();
            if (overlay) {
                // In overlay mode this layout is the root's topmost child, so it is hidden to stop
                // it covering the content.
                setVisibility(GONE);
            }
        } else {
            for (View content : contentViews) {
                if (!contentVisibility.containsKey(content)) {
                    contentVisibility.put(content, content.getVisibility());
                }
                // INVISIBLE keeps the content's size and place in layout. In overlay mode the
                // content views are the root's own children and are made GONE instead.
                content.setVisibility(overlay ? GONE : INVISIBLE);
            }
            setVisibility(VISIBLE);
            // Raises the page above the other children so it draws over content added before it.
            bringChildToFront(status);
        }
    }

    /**
     * Returns null for a zero id, which leaves that status unset. The view is inflated against
     * this layout so its root layout params are read, then attached explicitly. It starts GONE and
     * is clickable, so taps on it do not reach the content beneath. The loading page gets a null
     * listener but still takes taps.
     */
    private View addStatusView(@LayoutRes int layoutId, OnClickListener clickListener) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        view.setClickable(true);
        view.setOnClickListener(clickListener);
        addView(view);
        return view;
    }

    /**
     * Must run after the Builder has filled contentViews, because the status pages are added as
     * children after the content. Defaults are captured right after inflation, before any show
     * call changes the text.
     */
    private void setup(int emptyRes, int loadingRes, int errorRes, int netErrorRes) {
        emptyView = addStatusView(emptyRes, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyLayoutClickListener != null) onEmptyLayoutClickListener.onEmptyClick();
            }
        });
        loadingView = addStatusView(loadingRes, null);
        errorView = addStatusView(errorRes, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onErrorLayoutClickListener != null) onErrorLayoutClickListener.onErrorClick();
            }
        });
        netErrorView = addStatusView(netErrorRes, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNetErrorLayoutClickListener != null) onNetErrorLayoutClickListener.onNetErrorClick();
            }
        });
        // Each is the first match in a depth-first search of the page, so the first TextView in
        // layout order wins. A Button also counts as a TextView.
        emptyText = findFirst(emptyView, TextView.class);
        emptyImage = findFirst(emptyView, ImageView.class);
        errorText = findFirst(errorView, TextView.class);
        if (emptyText != null) defaultEmptyText = emptyText.getText();
        if (emptyImage != null) defaultEmptyImage = emptyImage.getDrawable();
        if (errorText != null) defaultErrorText = errorText.getText();
    }

    /**
     * Pre-order depth-first search: the view itself first, then each child subtree in index order.
     * Returns null for a null view or when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the content view and the four status layout ids. An id left at 0 gives no page for
     * that status.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private int emptyRes, loadingRes, errorRes, netErrorRes;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Looks the view up only when the context is an Activity; otherwise contentView keeps its
         * earlier value.
         */
        public Builder include(@IdRes int contentId) {
            if (context instanceof Activity) {
                contentView = ((Activity) context).findViewById(contentId);
            }
            return this;
        }

        public Builder include(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setEmptyView(@LayoutRes int layoutId) {
            this.emptyRes = layoutId;
            return this;
        }

        public Builder setLoadingView(@LayoutRes int layoutId) {
            this.loadingRes = layoutId;
            return this;
        }

        public Builder setErrorView(@LayoutRes int layoutId) {
            this.errorRes = layoutId;
            return this;
        }

        public Builder setNetErrorView(@LayoutRes int layoutId) {
            this.netErrorRes = layoutId;
            return this;
        }

        public MultipleStatusLayout build() {
            MultipleStatusLayout layout;
            // A layout declared in XML: its current children become the content. This runs before
            // setup adds the status pages, so those pages are not counted as content.
            if (contentView instanceof MultipleStatusLayout) {
                layout = (MultipleStatusLayout) contentView;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.contentViews.add(layout.getChildAt(i));
                }
            } else if (contentView != null && contentView.getParent() instanceof ViewGroup) {
                // takes the content's place (and id) in its parent and holds the content inside
                ViewGroup parent = (ViewGroup) contentView.getParent();
                // Index and layout params are read before removal so the layout can take the same
                // slot and size in the parent.
                int index = parent.indexOfChild(contentView);
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                layout = new MultipleStatusLayout(context);
                // The id moves to the layout, so a later findViewById with that id returns the
                // layout, not the content.
                layout.setId(contentView.getId());
                contentView.setId(View.NO_ID);
                // The content must leave its parent before it can be added to the layout, since a
                // view can have only one parent.
                parent.removeViewAt(index);
                layout.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                parent.addView(layout, index, params);
                layout.contentViews.add(contentView);
            } else if (contentView instanceof ViewGroup) {
                // a root view without parent: the status pages lie over its children
                ViewGroup root = (ViewGroup) contentView;
                layout = new MultipleStatusLayout(context);
                layout.overlay = true;
                // Children are captured before the layout itself is added to the root, so the
                // layout never lists itself as content.
                for (int i = 0; i < root.getChildCount(); i++) {
                    layout.contentViews.add(root.getChildAt(i));
                }
                // Added last, so it is the root's topmost child.
                root.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Starts hidden; showStatus shows it for a status page and hides it again for
                // content.
                layout.setVisibility(GONE);
            } else {
                // A content view that is not a ViewGroup and has no ViewGroup parent is recorded
                // but not added to this new layout. With no content view at all, the layout only
                // holds status pages.
                layout = new MultipleStatusLayout(context);
                if (contentView != null) {
                    layout.contentViews.add(contentView);
                }
            }
            layout.setup(emptyRes, loadingRes, errorRes, netErrorRes);
            return layout;
        }
    }

    public interface OnEmptyLayoutClickListener {
        void onEmptyClick();
    }

    public interface OnErrorLayoutClickListener {
        void onErrorClick();
    }

    public interface OnNetErrorLayoutClickListener {
        void onNetErrorClick();
    }
}
