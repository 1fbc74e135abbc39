/*
 * Fetches the "yufuka" contract record, downloads the file at its content URL into cache directory
 * 888 unless a file with the same name is already there, and shows it in a TbsReaderView placed
 * inside rl_tbsView. Control runs initData → requestContract → handleContract → initReaderView,
 * then either goes straight to openDocument or to downloadFile, whose success callback switches to
 * the UI thread and calls openDocument. Once the document opens, btn_down stays locked while
 * countdownHandler counts down, and then it opens PathActivity. The right title button goes to
 * CardBindActivity instead, and any FaceEvent closes the screen.
 */
package com.pro.ywsh.face;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.FileCacheManager;
import com.pro.ywsh.common.utils.FileUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.contract.RequestTimeout;
import com.pro.ywsh.face.bean.ContractBean;
import com.pro.ywsh.face.callback.DownloadHelper;
import com.pro.ywsh.face.callback.FaceCallback;
import com.pro.ywsh.face.event.FaceEvent;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.wallet.CardBindActivity;
import com.pro.ywsh.widget.BorderView.BorderTextView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载并显示合同文件
 */
public class WebContractActivity extends BaseAppActivity implements TbsReaderView.ReaderCallback {

    /**
     * Shown and locked only in openDocument; the countdown unlocks it.
     */
    @BindView(R.id.btn_down)
    BorderTextView btn_down;
    /**
     * Receives the download percentage from onStatus.
     */
    @BindView(R.id.progressBar_download)
    ProgressBar progressBar_download;
    /**
     * Shows the download progress text; hidden when the file is already cached.
     */
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    /**
     * Holds the TbsReaderView created in initReaderView, which fills it in both directions.
     */
    @BindView(R.id.rl_tbsView)
    RelativeLayout rl_tbsView;
    /**
     * Taken from result.content; a null or empty value takes the error path in initReaderView.
     */
    private String fileUrl;
    /**
     * Last URL segment; used both as the file name inside cacheDir and as the source of the
     * extension passed to preOpen.
     */
    private String fileName;
    private TbsReaderView readerView; //腾讯文档查看控件
    /**
     * The only message what that countdownHandler handles.
     */
    public static final int MSG_WHAT = 0;
    /**
     * Starts at 6, so the first label is "签名(6s)"; each tick decrements it, and the button unlocks
     * when it reaches 0.
     */
    private int countdownSeconds = 6;
    /**
     * Path of the directory that initStatusBar2 creates under key 888.
     */
    private String cacheDir;
    private String webTitle;
    private String webTitleRight;
    private int contractStatus;

    /**
     * Returns the text after the last dot, e.g. "c.pdf" → "pdf"; with no dot, lastIndexOf gives -1
     * and the whole string comes back.
     */
    private String getFileExtension(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_contract;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initStatusBar2() {
        // Must use the same key as getDirectory(888) in initReaderView, which runs later.
        FileCacheManager.getInstance().createDirectory(888, "pdf");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView exists only after initReaderView, so it is null if the request failed or the
        // permission was missing.
        if (readerView != null) {
            readerView.onStop();
        }
        // handleMessage checks this field before rescheduling, so clearing it stops the countdown
        // chain after the next tick.
        if (countdownHandler != null) {
            countdownHandler = null;
        }
    }

    @Override
    public void onCallBackAction(Integer actionId, Object obj1, Object obj2) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initReaderView();
        }
    }

    /**
     * Closes the screen for any FaceEvent, whatever it carries; delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void faceEventMsg(FaceEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        webTitle = getIntent().getStringExtra("web_title");
        webTitleRight = getIntent().getStringExtra("web_title_right");
        // A missing or empty extra falls back to "合同协议".
        setTitle(TextUtils.isEmpty(webTitle) ? "合同协议" : webTitle);
        requestContract();
    }

    // 取url最后一段作为文件名，取不到时用当前时间戳
    private String getFileNameFromUrl(String url) {
        String url2 = null;
        try {
            // With no '/', lastIndexOf gives -1 and the whole url is kept; a trailing '/' gives an
            // empty string.
            url2 = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            // Runs in finally, but an exception from substring still propagates after it; the only
            // caller passes a non-empty url.
            if (TextUtils.isEmpty(url2)) {
                url2 = String.valueOf(System.currentTimeMillis());
            }
        }
        return url2;
    }

    private void initReaderView() {
        FileCacheManager fileCacheManager = FileCacheManager.getInstance();
        // Reads the directory that initStatusBar2 created.
        cacheDir = fileCacheManager.getDirectory(888);
        readerView = new TbsReaderView(this, this);
        rl_tbsView.addView(readerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (fileUrl != null && fileUrl.length() > 0) {
            fileName = getFileNameFromUrl(fileUrl);
            // A cached file skips the download; tv_download is set and then hidden.
            if (isFileDownloaded()) {
                tv_download.setText("打开文件");
                tv_download.setVisibility(View.GONE);
                openDocument();
            } else {
                downloadFile();
            }
        } else {
            showError("加载出错");
            showMessage("获取文件url出错了");
        }
    }

    private void requestContract() {
        // _onCompleted does nothing; a failed request shows the error through _onError.
        ApiClient.getInstance().fetchContract(this, "yufuka", new ResultSubscriber() {
            @Override
            public void _onCompleted() {
            }

            @Override
            public void _onError(String msg) {
                showError(TextUtils.isEmpty(msg) ? "加载出错" : msg);
            }

            @Override
            public void _onNext(BaseBean baseBean) {
                // The cast assumes fetchContract delivers a ContractBean.
                handleContract((ContractBean) baseBean);
            }

            public void handleContract(ContractBean baseBean) {
                if (baseBean.isStatus()) {
                    fileUrl = baseBean.result.content;
                    contractStatus = baseBean.result.status;
                    // The reader is set up only when the permission is already granted; otherwise
                    // the system request is made with code 1, and initReaderView is not called
                    // here.
                    int permissionCheck = ContextCompat.checkSelfPermission(getBindingActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) { //不是默认许可
                        ActivityCompat.requestPermissions(getBindingActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        LogUtils.error("有权限");
                        initReaderView();
                    }
                } else {
                    // With a false status, the server's message is shown as the error.
                    showError(baseBean.getMsg());
                }
            }
        });
    }

    private void downloadFile() {
        DownloadHelper mHelper = new DownloadHelper();
        // onSuccess ignores the returned path, and openDocument reads cacheDir/fileName, so the
        // helper must save the file under that name.
        LogUtils.error("mFileUrl: " + fileUrl);
        mHelper.download(fileUrl, cacheDir, new FaceCallback() {
            @Override
            public void onStatus(int status) {
                // The callback may arrive off the main thread, so view updates are posted; e.g. 42
                // shows "加载中...(42%)" and sets the bar to 42.
                WebContractActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        tv_download.setText("加载中...(" + status + "%)");
                        progressBar_download.setProgress(status);
                    }
                });
                LogUtils.info("downloadUpdate: " + status + " %");
            }

            @Override
            public void onSuccess(String path) {
                LogUtils.error("onFinish: " + path);
                WebContractActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // countdownHandler is cleared in onDestroy.
                        if (countdownHandler == null) {
                            return;
                        }
                        showComplete();
                        openDocument();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                LogUtils.error("onFailure: " + error);
                showError("加载出错");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The reader needs both the local file path and a temp directory under external storage.
     */
    private void openDocument() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        LogUtils.error("filePath: " + getLocalFile().getPath());
        // The reader decides from the extension alone whether it can show the file.
        boolean result = readerView.preOpen(getFileExtension(fileName), false);
        if (result) {
            readerView.openFile(bundle);
            btn_down.setVisibility(View.VISIBLE);
            btn_down.setClickable(false);
            btn_down.setContentColorResource(R.color.redFC72);
            btn_down.setText(String.format("签名(%ds)", countdownSeconds));
            // The first tick is immediate: it drops the count to 5 and schedules the rest a second
            // apart, so the button unlocks about 5 s later.
            countdownHandler.sendEmptyMessage(MSG_WHAT);
        } else {
            // 控件无法打开时交给系统应用打开
            File reader = new File(getLocalFile().getPath());
            // If the file is missing, nothing happens and the screen stays as it is.
            if (reader.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String type = DownloadHelper.getMimeType(reader);
                intent.setDataAndType(FileUtils.getUriForFile(this, reader), type);
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean isFileDownloaded() {
        return getLocalFile().exists();
    }

    /**
     * Valid only after initReaderView has set both cacheDir and fileName.
     */
    private File getLocalFile() {
        return new File(cacheDir, fileName);
    }

    @RequestTimeout
    @OnClick({R.id.btn_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_down:
                // Reachable only after the countdown has made the button clickable.
                startActivity(PathActivity.class);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Opens card binding and closes this screen.
        startActivity(CardBindActivity.class);
        finish();
    }

    // 签名按钮倒计时，结束后才可点击
    Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any other what returns false, so the Handler falls back to its default handling.
            if (msg.what == MSG_WHAT) {
                countdownSeconds--;
                if (countdownHandler != null) {
                    // Trace from 6: ticks give 5, 4, 3, 2, 1, each scheduling the next; the sixth
                    // tick reaches 0, sets "签名" and re-enables the button.
                    if (countdownSeconds > 0) {
                        countdownHandler.sendEmptyMessageDelayed(MSG_WHAT, 1000);
                        btn_down.setText(String.format("签名(%ds)", countdownSeconds));
                    } else {
                        btn_down.setText("签名");
                        btn_down.setClickable(true);
                        btn_down.setContentColorResource(R.color.redFE0D);
                    }
                }
                return true;
            }
            return false;
        }
    });

}
