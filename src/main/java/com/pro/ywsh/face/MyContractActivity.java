/*
 * Shows one contract document inside an embedded TBS reader view, downloading it into a cache
 * directory first when it is not already there. The contract comes either from the intent extra
 * "intent_data", in which case its status also picks the badge icon, or from fetchMyContracts,
 * where the entry with code "yufuka" supplies the URL. loadContractFile then derives the local
 * file name from the URL and either opens the cached file or runs downloadFile, whose success
 * callback opens it. When the reader cannot handle the extension, the file is handed to another
 * app through an intent and this screen closes.
 */
package com.pro.ywsh.face;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.FileCacheManager;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.FileUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.face.callback.DownloadHelper;
import com.pro.ywsh.face.callback.FaceCallback;
import com.pro.ywsh.face.bean.ContractListBean;
import com.pro.ywsh.face.bean.MyContractBean;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 合同信息
 */
public class MyContractActivity extends BaseAppActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.rl_tbsView)
    RelativeLayout rl_tbsView;

    @BindView(R.id.tv_download)
    TextView tv_download;

    @BindView(R.id.iv_state)
    ImageView iv_state;

    @BindView(R.id.progressBar_download)
    ProgressBar progressBar_download;

    /**
     * Created anew on every loadContractFile call and added to rl_tbsView; it must exist before
     * openFileWithViewer runs, and onDestroy stops it.
     */
    private TbsReaderView tbsReaderView;
    private String appDataPath;

    /**
     * Cache directory registered under key 888 in initView and fetched again with the same key;
     * getLocalFile resolves fileName against it, so it is null until loadContractFile runs.
     */
    private String downloadDir;
    /**
     * Remote contract URL; null or empty makes loadContractFile show an error instead of loading.
     */
    private String fileUrl;
    /**
     * Last path segment of fileUrl, used both as the cached file name and as the source of the
     * extension passed to the reader.
     */
    private String fileName;
    /**
     * Null when the screen is opened without the "intent_data" extra, which makes initData fetch
     * the contract list instead.
     */
    private ContractListBean contract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_contract;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.tb_layout_title;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContractFile();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if loadContractFile never ran, as when the storage permission was not yet granted
        // or the request failed.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }
    @Override
    protected void initView() {
        //default create pdf cache directory
        FileCacheManager.getInstance().createDirectory(888, "pdf");
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("合同详情");
        contract = (ContractListBean) this.getIntent().getSerializableExtra("intent_data");
        appDataPath = Environment.getDataDirectory().getPath() + "/" + getString(R.string.app_name);
    }

    @Override
    protected void initData() {
        // Only this branch calls updateStatusIcon, because it reads contract.status and the
        // fetched path leaves contract null.
        if (contract != null) {
            fileUrl = contract.content;
            loadContractFile();
            updateStatusIcon();
        } else {
            requestContractInfo();
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Only a message with the local path is shown, 500 ms after the tap; the right-hand title
        // button exists only after updateStatusIcon saw status 3.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showMessage("合同下载成功:" + getLocalFile().getPath());
            }
        }, 500);
    }

    /**
     * Returns everything after the last dot, e.g. "a.pdf" gives "pdf"; with no dot lastIndexOf is
     * -1, so the whole name comes back.
     */
    private String getFileExtension(String name) {
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * Takes the text after the last slash, e.g. ".../docs/c1.pdf" gives "c1.pdf"; a URL ending in
     * "/" yields an empty string, which the finally block replaces with the current time in
     * milliseconds, so a returned name is never empty.
     */
    private String getFileName(String url) {
        String result = null;
        try {
            result = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(result)) {
                result = String.valueOf(System.currentTimeMillis());
            }
        }
        return result;
    }

    private void updateStatusIcon() {
        iv_state.setVisibility(View.VISIBLE);
        // Status 2 shows the failure icon, 3 hides the icon and adds a "下载" button to the title
        // bar, and any other value shows the in-review icon.
        if (contract.status == 2) {//审核失败
            iv_state.setImageResource(R.drawable.icon_contract_check_fail);

        } else if (contract.status == 3) {
            iv_state.setVisibility(View.GONE);
            setTitle("合同详情", "下载");
        } else {
            iv_state.setImageResource(R.drawable.icon_contract_check_ing);
        }
    }

    private void requestContractInfo() {
        ApiClient.getInstance().fetchMyContracts(this, new ResultSubscriber<MyContractBean>() {


            @Override
            public void _onNext(MyContractBean result) {
                handleResponse(result);
            }

            private void handleResponse(MyContractBean result) {
                if (result.isStatus()) {
                    if (!ListUtils.isEmpty(result.result)) {
                        // Every entry is scanned, so if several carry code "yufuka" the last one
                        // wins; if none does, fileUrl stays null and loadContractFile reports an
                        // error.
                        for (ContractListBean item : result.result) {
                            // 当有多份合同时候  需要指定合同合同编码
                            if ("yufuka".equals(item.code)) {
                                fileUrl = item.content;
                            }
                        }
                    }

                    // The file is loaded only when write access is already granted; otherwise the
                    // permission is requested with request code 1 and nothing further happens
                    // here.
                    if (ContextCompat.checkSelfPermission(getBindingActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getBindingActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        LogUtils.error("有权限");
                        loadContractFile();
                    }
                } else {
                    showError(result.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                showError(msg);
            }

            @Override
            public void _onCompleted() {
            }
        });
    }

    private void loadContractFile() {
        downloadDir = FileCacheManager.getInstance().getDirectory(888);

        // The viewer is built before the URL check so openFileWithViewer always has one; a
        // repeated call adds another view to the container.
        tbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(tbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        if (fileUrl != null && fileUrl.length() > 0) {

            fileName = getFileName(fileUrl);

            // A file of the same name already in the cache is opened directly without the network,
            // and the download label is hidden.
            if (isFileDownloaded()) {
                tv_download.setText("打开文件");
                tv_download.setVisibility(View.GONE);
                openFileWithViewer();

            } else {
                downloadFile();
            }

        } else {
            showError("加载出错");
            showMessage("获取文件url出错了");
        }
    }

    private void downloadFile() {
        DownloadHelper downloader = new DownloadHelper();
        LogUtils.error("mFileUrl: " + fileUrl);
        // The helper writes into downloadDir; the success callback ignores the reported path and
        // opens getLocalFile, so the saved name must equal the last URL segment.
        downloader.download(this.fileUrl, downloadDir, new FaceCallback() {
            @Override
            public void onStatus(final int progress) {
                // Progress is posted to the UI thread so the views are touched only there; e.g.
                // progress 40 shows "加载中...(40%)" and moves the bar to 40.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_download.setText("加载中...(" + progress + "%)");
                        progressBar_download.setProgress(progress);
                    }
                });

                LogUtils.info("downloadUpdate: " + progress + " %");
            }

            @Override
            public void onSuccess(String path) {
                LogUtils.error("onFinish: " + path);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showComplete();
                        openFileWithViewer();
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.error("onFailure: " + errMsg);
                showError("您还没有合同");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openFileWithViewer() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());

        LogUtils.error("filePath: " + getLocalFile().getPath());

        // preOpen reports whether the reader supports this extension; only then is the bundle with
        // the file and temp paths handed to openFile.
        boolean result = tbsReaderView.preOpen(getFileExtension(fileName), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        } else {
            File localFile = new File(getLocalFile().getPath());
            // The fallback runs only if the file exists; it starts an app for the file's URI and
            // MIME type in a new task and finishes this screen.
            if (localFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String mimeType = DownloadHelper.getMimeType(localFile);
                intent.setDataAndType(FileUtils.getUriForFile(this, localFile), mimeType);
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean isFileDownloaded() {
        File localFile = getLocalFile();
        return localFile.exists();
    }

    /**
     * Built fresh on each call from downloadDir and fileName, so both must already be set, which
     * loadContractFile does before any caller reaches here.
     */
    private File getLocalFile() {
        return new File(downloadDir, fileName);
    }

}
