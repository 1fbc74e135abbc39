/*
 * A wrapping row of tag TextViews with optional single selection, built either from a text array
 * in the XML attributes or from a list of IFlowBean items. The constructor reads colors,
 * backgrounds, text size and the default index, then builds items from the array, while
 * setFlowContent rebuilds the children from a list instead. Each item is inflated from item_radio,
 * tagged with its position, styled as selected or not, and given the shared click handler. That
 * handler keeps mCheckView as the one selected item and reports clicks to onItemClickListener.
 * setDefaultCheck and getItem look at mFlowData first and fall back to mData.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.bean.IFlowBean;

import java.util.List;

/**
 * 描述：自动换行自定义view
 */

public class TagFlexLayout extends FlexboxLayout {

    public static final int DEFAULT_SPACING = 20;
    private int mHorizontalSpacing = DEFAULT_SPACING;
    private int mVerticalSpacing = DEFAULT_SPACING;
    /**
     * Pixel value; the constructor uses it as the fallback when the text size attribute is absent.
     */
    private float mTextSize = DisplayUtils.sp2px(10);
    @ColorInt
    private int mItemSelectColor;
    @ColorInt
    private int mItemUnSelectColor;
    private Drawable mItemBackground;
    private Drawable mItemSelectBackground;
    /**
     * Position shown selected when items are built; the XML fallback of -1 matches no position, so
     * nothing starts selected.
     */
    private int mDefaultCheck;
    private CharSequence[] mData;
    private boolean isFillParent;
    private boolean isCheckable;
    /**
     * The single selected item while isCheckable; the click handler resets its look before marking
     * a new one.
     */
    private TextView mCheckView;
    public OnItemClickListener onItemClickListener;
    private List<? extends IFlowBean> mFlowData;
    /**
     * Position of the last clicked item, read from the view's tag; setFlowContent(List) resets it
     * to mDefaultCheck.
     */
    private int mCheckIndex;

    /**
     * Reads no attributes, so spacing and text size keep their field defaults, colors, backgrounds
     * and flags keep Java's defaults, and no items are built.
     */
    public TagFlexLayout(Context context) {
        super(context);
    }

    public TagFlexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //按TagFlexLayout样式属性的下标读取
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlexLayout);
        // Attributes are read by their position in the TagFlexLayout styleable array, so
        // reordering that declaration changes which value lands in which field.
        mHorizontalSpacing = array.getDimensionPixelSize(3, DEFAULT_SPACING);
        mVerticalSpacing = array.getDimensionPixelSize(12, DEFAULT_SPACING);

        mTextSize = array.getDimensionPixelSize(11, (int) mTextSize);
        mItemSelectColor = array.getColor(7, Color.WHITE);
        mItemUnSelectColor = array.getColor(8, 0xff666666);

        mDefaultCheck = array.getInt(2, -1);
        mData = array.getTextArray(1);
        isFillParent = array.getBoolean(4, false);
        isCheckable = array.getBoolean(0, false);
        // The two backgrounds are read only if present; otherwise they stay null and items get no
        // background.
        int attrsCount = array.getIndexCount();
        for (int i = 0; i < attrsCount; i++) {
            int index = array.getIndex(i);
            if (index == 5) {
                mItemBackground = array.getDrawable(index);
            } else if (index == 6) {
                mItemSelectBackground = array.getDrawable(index);
            }
        }
        array.recycle();
        //自动换行
        setFlexWrap(1);
        // Runs after every attribute is read, since item styling depends on them.
        addChildView(context);
    }

    /*
    * desc:添加子view
    * */
    private void addChildView(Context context) {
        // Clears earlier items so that a rebuild from setDefaultCheck does not add the tags twice.
        removeAllViews();
        if (!Utils.isEmpty(mData)) {
            for (int i = 0; i < mData.length; i++) {
                CharSequence title = mData[i];
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(getItemLayout(), this, false);
                initItemStatus(title, itemView);
                // This stored position is what the click handler reports through onItemClick.
                itemView.setTag(R.id.radio_title, i);
                if (isCheckable && mDefaultCheck == i) {
                    itemView.setSelected(true);
                    itemView.setTextColor(mItemSelectColor);
                    ViewCompat.setBackground(itemView, mItemSelectBackground);
                    mCheckView = itemView;
                } else {
                    itemView.setSelected(false);
                    ViewCompat.setBackground(itemView, mItemBackground);
                    itemView.setTextColor(mItemUnSelectColor);
                }
                initClickListener(itemView);
                addView(itemView, getItemLayoutParams());
            }
        }
    }

    private void initClickListener(TextView itemView) {
        // Three cases: checkable and a different item moves the selection and fires the callback;
        // checkable and the already selected item returns with no callback; not checkable fires
        // the callback on every click with no change in look.
        itemView.setOnClickListener(view -> {
            if (isCheckable && mCheckView != view) {
                if (mCheckView != null) {
                    mCheckView.setSelected(false);
                    mCheckView.setTextColor(mItemUnSelectColor);
                    ViewCompat.setBackground(mCheckView, mItemBackground);
                }
                view.setSelected(true);
                ((TextView) view).setTextColor(mItemSelectColor);
                ViewCompat.setBackground(view, mItemSelectBackground);
                mCheckView = (TextView) view;
            } else if (isCheckable) {
                return;
            }
            if (onItemClickListener != null) {
                // mCheckIndex is updated only when a listener is set.
                mCheckIndex = (Integer) view.getTag(R.id.radio_title);
                onItemClickListener.onItemClick(view, mCheckIndex, ((TextView) view).getText().toString());
            }
        });
    }

    /*
   * desc:设置子view文字及字号
   * */
    private void initItemStatus(CharSequence title, TextView view) {
        // Applied in raw pixels, since mTextSize already holds a pixel size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        view.setText(title);
    }

    //返回子布局
    private int getItemLayout() {
        return R.layout.item_radio;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i, String title);
    }

    /*
    * desc:设置流式子view集合
    * */
    public void setFlowContent(List<? extends IFlowBean> data) {
        removeAllViews();
        mFlowData = data;
        // Each rebuild restarts the clicked index at the default, even when the default matches no
        // item.
        mCheckIndex = mDefaultCheck;
        if (!Utils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                String title = data.get(i).getFlowContent();
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(getItemLayout(), this, false);
                initItemStatus(title, itemView);
                itemView.setTag(R.id.radio_title, i);
                if (isCheckable && mDefaultCheck == i) {
                    itemView.setSelected(true);
                    itemView.setTextColor(mItemSelectColor);
                    ViewCompat.setBackground(itemView, mItemSelectBackground);
                    mCheckView = itemView;
                } else {
                    itemView.setSelected(false);
                    itemView.setTextColor(mItemUnSelectColor);
                    ViewCompat.setBackground(itemView, mItemBackground);
                }
                initClickListener(itemView);
                addView(itemView, getItemLayoutParams());
            }
        }
    }

    /*
    * desc:设置流式子view集合
    * */
    public void setFlowContent(List<? extends IFlowBean> flowData, int defaultCheck) {
        setFlowContent(flowData, defaultCheck, false);
    }

    public void setFlowContent(List<? extends IFlowBean> flowData, int defaultCheck, boolean isAllmatch) {
        removeAllViews();
        this.mDefaultCheck = defaultCheck;
        mFlowData = flowData;
        if (!Utils.isEmpty(flowData)) {
            for (int i = 0; i < flowData.size(); i++) {
                String title = flowData.get(i).getFlowContent();
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(getItemLayout(), this, false);
                initItemStatus(title, itemView);
                itemView.setTag(R.id.radio_title, i);
                // When isAllmatch is true no item is preselected, although mDefaultCheck still
                // stores defaultCheck; the single & gives the same result as && for these
                // booleans.
                if (!isAllmatch&isCheckable && this.mDefaultCheck == i) {
                    itemView.setSelected(true);
                    itemView.setTextColor(mItemSelectColor);
                    ViewCompat.setBackground(itemView, mItemSelectBackground);
                    mCheckView = itemView;
                } else {
                    itemView.setSelected(false);
                    itemView.setTextColor(mItemUnSelectColor);
                    ViewCompat.setBackground(itemView, mItemBackground);
                }
                initClickListener(itemView);
                addView(itemView, getItemLayoutParams());
            }
        }
    }

    /**
     * 描述：获取子item布局参数
     */
    private LayoutParams getItemLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With isFillParent each item has grow 1, so the items on a line share its leftover width;
        // otherwise they keep their wrapped size.
        layoutParams.setFlexGrow(isFillParent ? 1 : 0);
        return layoutParams;
    }

    /**
     * 描述：默认选中
     */
    public void setDefaultCheck(int defaultCheck) {
        // List data wins over array data. Only the upper bound is checked, so with 3 items, 2
        // selects the last, 3 is ignored, and -1 is accepted and rebuilds with every item
        // unselected.
        if (!Utils.isEmpty(mFlowData) && mFlowData.size() > defaultCheck) {
            this.mDefaultCheck = defaultCheck;
            setFlowContent(mFlowData);
        } else if (!Utils.isEmpty(mData) && mData.length > defaultCheck) {
            this.mDefaultCheck = defaultCheck;
            addChildView(getContext());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public String getItem(int mCheckIndex) {
        if (!Utils.isEmpty(mFlowData)) {
            // The parameter shadows the field and must lie within the data size; with no list or
            // array data the result is an empty string.
            return mFlowData.get(mCheckIndex).getFlowContent();
        } else if (!Utils.isEmpty(mData)) {
            return mData[mCheckIndex].toString();
        }
        return "";
    }

    /*
    * desc:获取选择流式item对应的数据
    * */
    public <T extends IFlowBean> T getCurrentItem(int mCheckIndex) {
        // Requires list data set through setFlowContent; the cast to T is unchecked, so a wrong T
        // fails only where the result is used.
        return (T) mFlowData.get(mCheckIndex);
    }

    //    获取数据
    public List<? extends IFlowBean> getFlowContent() {
        return mFlowData;
    }
}
