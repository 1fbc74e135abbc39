/*
 * Base screen that runs a fixed chain of setup hooks from onCreate, builds the content view with
 * an optional shared title bar, and gathers helpers that subclasses share. initActivity calls
 * initBase, initLayout, initLayoutViews, initView, initData and initViewPager in that order. Alias
 * hooks (getLayoutId to getLayoutResId, initView to initTitleBar through initListeners, initData
 * to init) let a subclass override whichever name it uses. Launches through startActivityForResult
 * drop a repeat of the same target within 500 ms, and one pending ActivityCallback is matched by a
 * random request code. A touch outside the focused EditText hides the keyboard, and the phone
 * helper asks for CALL_PHONE through PermissionManager, whose results come back to the
 * PermissionCallback methods.
 */
package com.pro.ywsh.base;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gaof.premission.PermissionManager;
import com.gaof.premission.annotation.IPermission;
import com.gaof.premission.dialog.AppSettingDialog;
import com.gaof.premission.listener.PermissionCallback;
import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.SplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity implements PermissionCallback, OnTitleEvent {

    private static final int RC_PHONE = 121;

    /**
     * Set by initTitle(View) only when a view with id title is found; while it is null every
     * setTitle overload returns without effect.
     */
    protected Title title;

    /**
     * The same title bar as {@link #title}, under the name some screens use.
     */
    protected Title titleBar;

    /**
     * Layout to inflate; 0 or less makes initLayout set no content view. It defaults to
     * getLayoutResId, so a subclass can override either name.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Sets up the views; screens that use another hook name for this get it called here.
     */
    protected void initView() {
        initTitleBar();
        initTitle();
        initStatusBar2();
        initViews();
        initWidgets();
        initListeners();
    }

    protected void initData() {
        init();
    }

    protected int getTitleId() {
        return 0;
    }

    /**
     * Runs before the layout is set.
     */
    protected void initBase() {
    }

    /**
     * Runs right after the layout is set, before initView.
     */
    protected void initLayoutViews() {
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * The title bar that the status bar is fitted above, 0 for none.
     */
    protected int getTitleBarId() {
        // Returns the first of the three id hooks that is positive, checked in this order. For
        // example, getTitleLayoutId 0 and getToolbarId 5 give 5, and getTitleBarResId is used only
        // when both are 0 or less.
        if (getTitleLayoutId() > 0) {
            return getTitleLayoutId();
        }
        if (getToolbarId() > 0) {
            return getToolbarId();
        }
        return getTitleBarResId();
    }

    protected int getTitleLayoutId() {
        return 0;
    }

    protected int getToolbarId() {
        return 0;
    }

    protected int getTitleBarResId() {
        return 0;
    }

    /**
     * Decides whether initContentView adds the shared title bar. It follows isTitleBarOverlay,
     * which is true by default, so every screen gets a title bar unless it overrides one of the
     * two.
     */
    protected boolean isShowTitleBar() {
        return isTitleBarOverlay();
    }

    protected boolean isTitleBarOverlay() {
        return true;
    }

    protected void initTitleBar() {
    }

    protected void initTitle() {
    }

    protected void initStatusBar2() {
    }

    protected void initViews() {
    }

    protected void initWidgets() {
    }

    protected void initListeners() {
    }

    protected void init() {
    }

    /**
     * Runs after initData.
     */
    protected void initViewPager() {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * False makes the back key do nothing.
     */
    protected boolean enableBackPress() {
        return true;
    }

    /**
     * The constant HANDLER.
     */
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The M activity time.
     */
    private long mStartActivityTime;
    /**
     * The M start activity tag.
     */
    private String mStartActivityTag;
    /**
     * Only one callback can be pending at a time: startActivityForResult(Intent, Bundle,
     * ActivityCallback) sets it, and onActivityResult clears it when the matching request code
     * arrives.
     */
    private ActivityCallback mActivityCallback;
    /**
     * Random code from 0 to 254 sent with that launch; a result carrying any other code goes to
     * super.onActivityResult instead.
     */
    private int mActivityRequestCode;
    /**
     * EditText that had focus at the last ACTION_DOWN seen in dispatchTouchEvent; its focus is
     * cleared when an outside touch hides the keyboard.
     */
    private EditText mLastFocusEditText;

    /**
     * Has title boolean.
     *
     * @return the boolean
     */
    protected boolean hasTitle() {
        return isShowTitleBar();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 only, when the window is translucent or floating, the orientation stored in
        // this activity's ActivityInfo is set to unspecified before super.onCreate runs, so the
        // fixed orientation from the manifest is not applied to such a window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.e("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        initActivity();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same condition as in onCreate: on API 26 with a translucent or floating window, any
        // requested orientation is ignored, which keeps the unspecified value set there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Init activity.
     */
    protected void initActivity() {
        // The order matters: initBase runs before any content view exists, initLayoutViews and
        // initView run after setContentView so findViewById can find views, and initViewPager runs
        // after data setup.
        initBase();
        initLayout();
        initLayoutViews();
        initView();
        initData();
        initViewPager();
        LogUtils.e(String.format("startActivity:\t%s\t%s", getClass().getName(), getIntent().getExtras() == null ? "" : String.format("parameter-%s", getIntent().getExtras())));
    }

    protected void initLayout() {
        // Nothing is inflated when the id is 0 or less, so a subclass can set its own content view
        // in initBase or initLayoutViews.
        if (getLayoutId() > 0) {
            initContentView();
        }
    }

    private void initContentView() {
        if (hasTitle()) {
            // The layout is inflated with no parent and searched for a view with id title. If none
            // exists, the shared title layout is added as the first child of a LinearLayout root,
            // or a non-LinearLayout root is wrapped in a new full-size vertical LinearLayout with
            // the title above it.
            View view = View.inflate(this, getLayoutId(), null);
            View title = view.findViewById(R.id.title);
            if (title == null) {
                title = View.inflate(this, R.layout.aaa_title, null);
                if (view instanceof LinearLayout) {
                    ((LinearLayout) view).addView(title, 0);
                } else {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    linearLayout.addView(title);
                    linearLayout.addView(view);
                    view = linearLayout;
                }
            }
            // The title view that was found or inserted is passed on, so initTitle does not search
            // for it again.
            setContentView(view);
            initTitle(title);
        } else {
            // Without a title bar the layout id is set directly, and title stays null.
            setContentView(getLayoutId());
        }
    }

    /**
     * Reads the framework's internal Window styleable array by reflection, resolves it against
     * this activity's theme and calls the hidden ActivityInfo.isTranslucentOrFloating. Any
     * reflection failure is printed and the result counts as false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into Activity's private mActivityInfo. If the field
     * cannot be reached it returns false and leaves the orientation unchanged.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Init title.
     */
    private void initTitle(@Nullable View layout) {
        // A null layout means the title must already be part of the content view. If it is absent,
        // an exception is created only to print a stack trace, and title and titleBar stay null.
        if (layout == null) {
            layout = findViewById(R.id.title);
        }
        if (layout != null) {
            // Both fields point to the same Title object, and its left item is shown right away.
            title = new Title(layout, this);
            titleBar = title;
            title.showLeft();
        } else
            try {
                throw new Exception("Cannot find Title");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle so a plain setTitle call puts the text in the custom bar,
        // with the back icon on the left and no right text. Without a bar the call does nothing.
        if (!hasTitle() || this.title == null)
            return;
        setTitle(R.mipmap.app_back, title, null);
    }

    protected void setTitle(@DrawableRes int leftDrawable, CharSequence title,
                            @DrawableRes int rightDrawable) {
        if (!hasTitle() || this.title == null)
            return;
        this.title.setTitle(leftDrawable, title, rightDrawable);
    }

    protected void setTitle(CharSequence title, CharSequence rightText) {
        if (!hasTitle() || this.title == null)
            return;
        this.title.setTitle(R.mipmap.app_back, title, rightText);
    }

    protected void setTitle(CharSequence title, int rightDrawable) {
        if (!hasTitle() || this.title == null)
            return;
        this.title.setTitle(R.mipmap.app_back, title, rightDrawable);
    }


    protected void setTitle(@DrawableRes int leftDrawable, CharSequence title,
                            CharSequence rightText) {
        if (!hasTitle() || this.title == null)
            return;
        this.title.setTitle(leftDrawable, title, rightText);
    }

    protected void setTitle(CharSequence leftText, CharSequence title, CharSequence rightText) {
        if (!hasTitle() || this.title == null)
            return;
        this.title.setTitle(leftText, title, rightText);
    }

    protected void initTitleBar(@DrawableRes int leftDrawable, String title, String rightText) {
        setTitle(leftDrawable, title, (CharSequence) rightText);
    }

    protected void initTitle(String title, String rightText) {
        setTitle(title, (CharSequence) rightText);
    }

    protected void setTitleAndRight(String title, String rightText) {
        setTitle(title, (CharSequence) rightText);
    }

    @Override
    public void onLeftClick(View v) {
        // The title's left item finishes the screen unless onBackClick returns true to say it
        // handled the click.
        if (onBackClick() == false)
            finish();
    }

    /**
     * Override the back key.
     *
     * @return Boolean
     */
    protected boolean onBackClick() {
        // Returning true also consumes the hardware back key in onKeyDown.
        return false;
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onCenterClick(View v) {
    }

    @Override
    public void finish() {
        // Hides the keyboard while the focused view still exists, before the window goes away.
        hideSoftKeyboard();
        super.finish();
    }

    public int gColor(int color) {
        // Context.getColor exists from API 23; older versions fall back to the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(color);
        }
        return getResources().getColor(color);
    }

    /**
     * Show message.
     *
     * @param message the message
     */
    public void showMessage(String message) {
        ToastUtils.toast(this, message);
    }

    public void showMessage(@StringRes int message) {
        showMessage(getString(message));
    }


    /**
     * Handle scanned qr.
     *
     * @param result the result
     */
    public void handleScannedQR(String result) {
        LogUtils.e("result--->" + result);
        if (TextUtils.isEmpty(result))
            return;
        if (StringUtils.isWebScheme(result)) {
        } else {

        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Resources getResources() {
        // Each call resets a fresh Configuration to defaults and applies it. Values such as the
        // user's font scale are therefore replaced by defaults (font scale 1) for every lookup
        // made through this activity.
        Resources res = super.getResources();
        Configuration config = new Configuration();//解决修改系统字体大小导致，界面控件错乱问题
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public final boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped to 0, so the runnable is queued to run as soon as possible.
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        // The delay becomes an absolute uptime: a delay of 300 at uptime 10000 runs at 10300.
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        // Every post goes to one static main-thread Handler with this activity as the token, so
        // onDestroy can remove just this activity's pending runnables.
        return HANDLER.postAtTime(r, BaseActivity.this, uptimeMillis);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every runnable this activity posted that has not run yet, so none of them runs
        // after the screen is destroyed.
        HANDLER.removeCallbacksAndMessages(BaseActivity.this);
        LogUtils.e("关闭" + getClass().getName());
    }

    public void callPhone() {
        openPhone("400-000-0000");
    }

    public void callPhone(String phone) {
        // A null or empty number falls back to the same default number that callPhone() uses.
        phone = TextUtils.isEmpty(phone) ? "400-000-0000" : phone;
        openPhone(phone);
    }

    private static final String[] PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * The annotation ties this method to RC_PHONE for the permission library; results reach that
     * library through onRequestPermissionsResult.
     */
    @IPermission(RC_PHONE)
    private void openPhone(String phone) {
        // If the permission is already granted, the call starts at once. Otherwise only the
        // request is made, with the given rationale text, and no number is dialed during this
        // call.
        if (PermissionManager.hasPermission(getBindingActivity(), Manifest.permission.CALL_PHONE)) {
            LogUtils.e("有权限");
            Utils.callPhone(getBindingActivity(), phone);
        } else {
            PermissionManager.requestPermissions(getBindingActivity(), "需要拨打电话权限", RC_PHONE, PHONE);
            LogUtils.e("没有权限");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新意图
        //此处需要重新设置intent，否则后续的getIntent得到的仍旧是旧的intent
        this.setIntent(intent);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<? extends Activity> cls, String data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("intent_data", data);
        startActivity(intent);
    }

    public void startActivityFinish(@NonNull Class<? extends Activity> cls) {
        startActivityFinish(new Intent(this, cls));
    }

    public void startActivityFinish(@NonNull Intent intent) {
        // The new screen is started first, and this one is finished right after.
        startActivity(intent);
        finish();
    }

    public void finishResult() {
        finishResult(RESULT_OK, null);
    }

    public void finishResult(int result) {
        finishResult(result, null);
    }

    public void finishResult(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    public void startActivityForResult(@NonNull Class<? extends Activity> clazz,
                                       @NonNull ActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), callback);
    }

    public void startActivityForResult(@NonNull Intent intent,
                                       @NonNull ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(@NonNull Intent intent, @Nullable Bundle options,
                                       @NonNull ActivityCallback callback) {
        // A second request made while a callback is still pending is ignored entirely: no activity
        // starts and the new callback is dropped.
        if (mActivityCallback != null)
            return;
        mActivityCallback = callback;
        // nextInt(255) yields 0 to 254. Any result that arrives with this code is treated as the
        // result of this launch.
        mActivityRequestCode = new Random().nextInt(255);
        startActivityForResult(intent, mActivityRequestCode, options);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result with the stored code reaches the callback, which is then cleared so a new
        // launch can register one; all other results get the normal handling.
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            mActivityCallback.onActivityResult(resultCode, data);
            mActivityCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The framework's startActivity calls normally end up in this method with request code -1,
        // so they also pass the duplicate check; a rejected launch is dropped with no notice.
        if (startActivitySelfCheck(intent)) {
            hideSoftKeyboard();
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 检查当前启动的Activity和上次启动的Activity是否相同
     * <p>
     * intent 需要启动的意图
     * true：允许启动，false：不允许启动
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        // 处理问题：在一些特殊的情况下用户会在极短的时间内点击多次，导致启动了同一个Activity多次
        // 默认允许启动Activity的间隔为500毫秒
        long maxIntervalTime = 500;
        String className;
        // The target key is the component's class name, or else the action. An intent with neither
        // is always allowed and leaves the stored tag and time unchanged.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            className = intent.getComponent().getClassName();
        } else {
            String action = intent.getAction();
            if (action == null) {
                return true;
            }
            className = action;
        }

        // 两次启动的Activity必须不一致，或者超过了最大启动间隔时间
        boolean result = !className.equals(mStartActivityTag) || (mStartActivityTime < SystemClock.uptimeMillis() - maxIntervalTime);
        // Tag and time are updated even when a launch is rejected, so repeated taps keep extending
        // the block. Taps at 0, 400 and 800 ms on the same class allow only the first, while a
        // different class is allowed at any time.
        mStartActivityTag = className;
        mStartActivityTime = SystemClock.uptimeMillis();
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed without its default action when enableBackPress is false or
        // onBackClick returns true. onBackClick is not called at all when back is disabled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (!enableBackPress() || onBackClick() == true)
                return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and every path still passes the event on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null)
                return super.dispatchTouchEvent(ev);
            // A touch inside the focused EditText's bounds leaves the keyboard and focus as they
            // are.
            if (getCurrentFocus() instanceof EditText) {
                mLastFocusEditText = (EditText) getCurrentFocus();
                if (isTouchInView(mLastFocusEditText, (int) ev.getX(), (int) ev.getY()))
                    return super.dispatchTouchEvent(ev);
            }
            // Otherwise, if the keyboard appears open, it is hidden, the EditText loses focus, and
            // the first child of the root view is made focusable, including in touch mode.
            if (isKeyboardShowing()) {
                hideSoftKeyboard();
                if (mLastFocusEditText != null) {
                    mLastFocusEditText.clearFocus();
                    mLastFocusEditText = null;
                }
                if (getContentView() instanceof ViewGroup
                        && ((ViewGroup) getContentView()).getChildCount() > 0) {
                    ((ViewGroup) getContentView()).getChildAt(0).setFocusable(true);
                    ((ViewGroup) getContentView()).getChildAt(0).setFocusableInTouchMode(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gets content view.
     *
     * @return the content view
     */
    public View getContentView() {
        // Returns the root of the window that holds android.R.id.content, that is the decor view,
        // not the content frame itself; it returns null before any content exists.
        View contentView = findViewById(android.R.id.content);
        return contentView != null ? contentView.getRootView() : null;
    }

    private boolean isTouchInView(View view, int x, int y) {
        // Builds the view's screen rectangle. The drawing rect supplies the size plus any scroll
        // offset; then left and top are replaced by the screen location, and right and bottom are
        // shifted by it. A 200x50 view at (40,300) with no scroll gives (40,300)-(240,350).
        Rect mTempRect = new Rect();
        view.getDrawingRect(mTempRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mTempRect.left = location[0];
        mTempRect.top = location[1];
        mTempRect.right += location[0];
        mTempRect.bottom += location[1];
        return mTempRect.contains(x, y);
    }

    public void goToHome(int pos) {
        // MainActivity.instance is read right after the start request, so pos is passed to
        // chooseIndex only on a MainActivity that already exists.
        startActivity(MainActivity.class);
        if (MainActivity.instance != null)
            MainActivity.instance.chooseIndex(pos);
    }

    public <A extends BaseActivity> A getActivity() {
        // Unchecked cast to whatever subclass the caller expects; a wrong type shows up as a
        // ClassCastException where the result is used.
        return (A) this;
    }

    public BaseActivity getBindingActivity() {
        return this;
    }

    /**
     * Is keyboard showing, Whether the soft keyboard is displayed.
     *
     * @return Boolean boolean
     */
    protected boolean isKeyboardShowing() {
        // Compares the decor view's bottom with the bottom of the visible window frame, and a gap
        // over 100dp counts as an open keyboard. At density 3 that means a gap of more than 300
        // px.
        Rect r = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = decorView.getResources().getDisplayMetrics();
        float heightDiff = decorView.getBottom() - r.bottom;
        if (heightDiff > 100 * metrics.density)
            return true;
        return false;
    }

    /**
     * Hide soft keyboard.
     */
    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionManager with this activity as the PermissionCallback,
        // whose granted and denied methods follow below.
        PermissionManager.onRequestPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> list) {
        LogUtils.e("权限成功:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> list) {
        LogUtils.e("权限获取失败:" + requestCode + ":" + list.size());
        // When any of the denied permissions is permanently denied, a dialog offers to open the
        // settings screen.
        if (PermissionManager.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("需要请求相应权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("设置")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling the dialog also closes the screen, but only when this is
                            // the splash screen.
                            if (getBindingActivity() instanceof SplashActivity) {
                                finish();
                            }
                            dialogInterface.dismiss();
                        }
                    })
                    .build()
                    .show();
        } else {
            // Without a permanent denial, only the splash screen reacts, by running its CountDown.
            if (getBindingActivity() instanceof SplashActivity) {
                ((SplashActivity) getBindingActivity()).CountDown();
            }
        }
    }

}
