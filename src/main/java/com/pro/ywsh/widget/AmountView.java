/*
 * A quantity stepper widget: a text field between decrease and increase buttons holds an integer
 * kept within minValue and maxValue. Every edit of the field passes through afterTextChanged to
 * checkMaxValue, which normalizes the text, clamps it, toggles the buttons and their icons, and
 * stores the parsed result in currentAmount. Methods that write the text themselves detach the
 * watcher first, so their write skips that check. OnAmountChangeListener hears of changes from
 * button taps, the keyboard Done action and setText, while taps on viewEdit go to
 * OnEditClickListener.
 */
package com.pro.ywsh.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.LogUtils;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = AmountView.class.getSimpleName();
    /**
     * Last value read back from the field; it is refreshed at the end of every checkMaxValue pass
     * and by setCurrentAmount.
     */
    private int currentAmount = 1;
    /**
     * Inclusive bounds enforced by checkMaxValue; setMaxValue may pull minValue down to the new
     * maximum.
     */
    private int minValue = 1;
    private int maxValue = 200;
    private EditText etAmount;
    private RelativeLayout btnDecrease, btnIncrease;
    private View viewEdit;
    private ImageView ivIncrease, ivDecrease;
    private Context mContext;

    private OnAmountChangeListener mListener;

    /**
     * The inflated layout must contain every id the constructor looks up, because each result is
     * dereferenced or cast immediately.
     */
    protected int getLayoutId() {
        return R.layout.view_amount;
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Passing this as the root attaches the inflated views as children of this LinearLayout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        etAmount = findViewById(R.id.etAmount);

        btnDecrease = (RelativeLayout) findViewById(R.id.btnDecrease);
        btnIncrease = (RelativeLayout) findViewById(R.id.btnIncrease);
        ivIncrease = (ImageView) findViewById(R.id.ivIncrease);
        ivDecrease = (ImageView) findViewById(R.id.ivDecrease);
        viewEdit = findViewById(R.id.viewEdit);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        viewEdit.setOnClickListener(this);

        @SuppressLint("Recycle")
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int goodsTvWith = ta.getDimensionPixelSize(R.styleable.AmountView_amount_et_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int goodsBuyWith = ta.getDimensionPixelSize(R.styleable.AmountView_amount_bt_width, 80);
        int goodsTBGb = ta.getDimensionPixelSize(R.styleable.AmountView_amount_text_background, 0);
        int goodsBBGb = ta.getDimensionPixelSize(R.styleable.AmountView_amount_button_background, 0);
        // Only this attribute is applied below: it decides whether the field accepts typing, and
        // it defaults to true.
        boolean goodsTvenble = ta.getBoolean(R.styleable.AmountView_amount_et_enable, true);
        ta.recycle();
        etAmount.setEnabled(goodsTvenble);
        // Clearing the listeners before installing new ones leaves exactly one text watcher
        // registered.
        etAmount.setOnFocusChangeListener(null);
        etAmount.removeTextChangedListener(this);
        etAmount.setOnEditorActionListener(null);
        etAmount.setOnFocusChangeListener((view, b) -> LogUtils.e("onFocusChange %s", b));
        // On Done, and only when a listener is set, the text is parsed into currentAmount and
        // reported, then focus and the keyboard are dropped. Returning false lets the default
        // editor action run as well.
        etAmount.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mListener != null) {
                    currentAmount = Integer.parseInt(etAmount.getText().toString());
                    mListener.onAmountChange(this, currentAmount);
                    etAmount.clearFocus();
                    hideSoft(textView);
                }

            }
            return false;
        });
        etAmount.addTextChangedListener(this);
    }

    /**
     * Hides the keyboard through the window token of the given view.
     */
    private void hideSoft(View textView) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Notified only by taps on viewEdit.
     */
    private OnEditClickListener onEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * Restores the field to the stored currentAmount with the watcher detached, discarding typed
     * text without clamping or notifying.
     */
    public void recoverAmount() {
        etAmount.removeTextChangedListener(this);
        etAmount.setText(String.valueOf(currentAmount));
        etAmount.addTextChangedListener(this);
    }

    /**
     * Writes the value with the watcher detached, so checkMaxValue does not clamp it; the button
     * states are computed here instead. Example with min 1 and max 200: 200 disables increase and
     * enables decrease.
     */
    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
        etAmount.removeTextChangedListener(this);
        etAmount.removeTextChangedListener(this);
        etAmount.setText(String.valueOf(currentAmount));
        etAmount.setSelection(etAmount.getText().length());
        etAmount.addTextChangedListener(this);
        if (currentAmount >= maxValue) {
            btnIncrease.setEnabled(false);
            ivIncrease.setImageResource(R.mipmap.icon_add_normal);
        } else {
            btnIncrease.setEnabled(true);
            ivIncrease.setImageResource(R.mipmap.icon_add);
        }
        if (currentAmount <= minValue) {
            btnDecrease.setEnabled(false);
            ivDecrease.setImageResource(R.mipmap.icon_decrease_normal);
        } else {
            btnDecrease.setEnabled(true);
            ivDecrease.setImageResource(R.mipmap.icon_decrease);
        }
    }

    public int getCurrentAmount() {
        return currentAmount;
    }


    /**
     * A maximum below minValue drags the minimum down to it, and any positive maximum resets the
     * minimum to 1. The current text is then rechecked. Example: min 1, text "3", setMaxValue(0)
     * gives min 0, and "3" is clamped to "0" with both buttons disabled.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (maxValue < minValue) {
            minValue = maxValue;
        } else if (maxValue > 0) {
            minValue = 1;
        }
        checkMaxValue(etAmount.getText());
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setViewEditVisibility(int visibility) {
        viewEdit.setVisibility(visibility);
    }

    /**
     * Each step rewrites the text through the watcher, so the value is clamped and currentAmount
     * is refreshed before the listener reads it. While the field has focus no report is made here.
     * Example: with min 1, decrease on "2" yields 1, disables decrease and reports 1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDecrease:
                etAmount.setText(String.valueOf(Integer.parseInt(etAmount.getText().toString()) - 1));
                if (!etAmount.isFocused()) {
                    if (mListener != null) {
                        mListener.onAmountChange(this, currentAmount);
                    }
                }
                break;

            case R.id.btnIncrease:
                etAmount.setText(String.valueOf(Integer.parseInt(etAmount.getText().toString()) + 1));
                if (!etAmount.isFocused()) {
                    if (mListener != null) {
                        mListener.onAmountChange(this, currentAmount);
                    }
                }
                break;
            case R.id.viewEdit:
                if (onEditClickListener != null) {
                    onEditClickListener.onEditClick(this);
                }
                break;
        }
        // Runs for every tapped id, including viewEdit: it moves the caret to the end, drops focus
        // and hides the keyboard.
        etAmount.setSelection(etAmount.getText().length());
        etAmount.clearFocus();
        hideSoft(etAmount);
        LogUtils.e("etAmount : %s", etAmount.isFocused());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkMaxValue(editable);
    }


    /**
     * Empty text becomes minValue. A multi-digit value with a leading zero is rewritten with the
     * watcher detached and then checked again by direct recursion. An out-of-range value is
     * replaced by the nearest bound, and because the watcher is attached, that write re-enters
     * this method, which then sets the buttons.
     */
    private void checkMaxValue(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            etAmount.setText(String.valueOf(minValue));
        } else {
            // Integer.valueOf throws for non-numeric text or a value beyond int range, and nothing
            // here catches it.
            int count = Integer.valueOf(editable.toString());
            // Example: "007" parses to 7 and is rewritten as "7" before the range check. A lone
            // "0" skips this branch.
            if (editable.length() > 1 && editable.toString().startsWith("0")) {
                etAmount.removeTextChangedListener(this);
                etAmount.setText(String.valueOf(count));
                etAmount.addTextChangedListener(this);
                checkMaxValue(etAmount.getText());
            } else {
                if (count < minValue) {
                    etAmount.setText(String.valueOf(minValue));
                } else if (count > maxValue) {
                    etAmount.setText(String.valueOf(maxValue));
                } else {
                    LogUtils.e("afterTextChanged %s", count);
                    // Only an in-range value reaches this step. Equality with a bound disables
                    // that button and swaps in its _normal icon.
                    if (count == maxValue) {
                        btnIncrease.setEnabled(false);
                        ivIncrease.setImageResource(R.mipmap.icon_add_normal);
                    } else {
                        btnIncrease.setEnabled(true);
                        ivIncrease.setImageResource(R.mipmap.icon_add);
                    }
                    if (count == minValue) {
                        btnDecrease.setEnabled(false);
                        ivDecrease.setImageResource(R.mipmap.icon_decrease_normal);
                    } else {
                        btnDecrease.setEnabled(true);
                        ivDecrease.setImageResource(R.mipmap.icon_decrease);
                    }
                }
            }
        }
        // Runs after any nested pass too, so currentAmount matches what the field finally shows.
        etAmount.setSelection(etAmount.getText().length());
        currentAmount = Integer.parseInt(etAmount.getText().toString());
    }

    /**
     * Like setCurrentAmount, but it also reports the amount to the listener after re-reading it
     * from the field.
     */
    public void setText(int amount) {
        setCurrentAmount(amount);
        currentAmount = Integer.parseInt(etAmount.getText().toString());
        if (mListener != null) {
            mListener.onAmountChange(this, currentAmount);
        }
    }

    /**
     * Receives this view and the amount read back from the field.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public interface OnEditClickListener {
        void onEditClick(View view);
    }


}
