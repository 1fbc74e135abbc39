/*
 * Shows the page from the "url" extra in a WebView with script, DOM storage and wide viewport
 * enabled and file access turned off. The progress bar is hidden once loading reaches 100, links
 * load in the same view, and jsBridge is exposed to page scripts. When a page asks for a file, an
 * image picker opens through startActivityForResult. The page's callback is kept in a field until
 * onActivityResult hands the result back and clears it.
 */
package com.pro.ywsh.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;

/**
 * 转发类型
 */
@SuppressLint("NewApi")
public class ForwardWebViewActivity extends BaseAppActivity {

    /**
     * These request codes tell onActivityResult whether to answer the single-Uri callback or the
     * Uri-array callback.
     */
    private static final int REQUEST_FILE_CHOOSER  = 1;
    private static final int REQUEST_IMAGE_CHOOSER = 2;


    private WebView          webView;

    private WebJsInterface   jsBridge;
    private ProgressBar      progressBar;
    private ValueCallback<Uri>      fileCallback;
    private ValueCallback<Uri[]>    filePathsCallback;
    private String                  url;


    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em_activity_forward);

        url = getIntent().getStringExtra("url");
        webView=findViewById(R.id.webview);
        progressBar=findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        jsBridge=new WebJsInterface(this);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Text autosizing exists only from KitKat, and mixed content mode only from API 21.
        // Compatibility mode lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        if(Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            // These overloads are not overrides. Older WebView versions that predate
            // onShowFileChooser look them up by name, so their signatures must stay as they are.
            // All three ignore the accept type and capture hints.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                ForwardWebViewActivity.this.openFileChooser(uploadMsg);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                ForwardWebViewActivity.this.openFileChooser(uploadMsg);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                ForwardWebViewActivity.this.openFileChooser(uploadMsg);
            }
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                jsBridge.closeWindow();
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                openImageChooser( filePathCallback);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // The interface is registered before loadUrl so it is present when the first page's
        // scripts run.
        webView.addJavascriptInterface(jsBridge,"easemob");
        webView.loadUrl(url);
    }

    /**
     * Used by the legacy overloads. Stores the single-Uri callback and asks the system chooser for
     * any openable image.
     */
    private void openFileChooser(ValueCallback<Uri> filePathCallback) {
        fileCallback = filePathCallback;
        Intent selectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        selectionIntent.setType("image/*");

        Intent chosserIntent = Intent.createChooser(selectionIntent, "File Chooser");
        startActivityForResult(chosserIntent, REQUEST_FILE_CHOOSER);
    }

    private void openImageChooser(ValueCallback<Uri[]> filePathsCallback) {
        this.filePathsCallback = filePathsCallback;
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");

        // Wraps the GET_CONTENT request in an explicit ACTION_CHOOSER, so the user always picks
        // the app that supplies the image.
        Intent pickIntent = new Intent(Intent.ACTION_CHOOSER);
        pickIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
        pickIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(pickIntent, REQUEST_IMAGE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null == fileCallback) return;
            // A missing result, or any result code other than RESULT_OK, yields null, which the
            // WebView treats as a cancelled selection.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }else if(requestCode == REQUEST_IMAGE_CHOOSER){
            if (null == filePathsCallback) return;
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            // The array form gets an empty array rather than null on cancel. At most one image is
            // returned, so a picked image gives a one-element array.
            if (result != null) {
                filePathsCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathsCallback.onReceiveValue(new Uri[]{});
            }
            // Cleared after each answer because a callback may be used only once; the next chooser
            // request stores a fresh one.
            filePathsCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the close animation applies to this activity as it finishes.
        overridePendingTransition(0, R.anim.em_activity_close);
    }

}
