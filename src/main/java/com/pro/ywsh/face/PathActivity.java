/*
 * Collects a handwritten signature on a LinePathView, saves it as a PNG and uploads it for the
 * "yufuka" contract. The title's right button "清除" clears the pad; the save button first requires
 * a signature, then writes the image into the cache directory registered under key 999 in initData
 * and passes that path to submitSignature. A successful upload opens CardBindActivity, stores
 * contract status 3 in UserPrefs, posts ContractSignedEvent and closes this screen.
 */
package com.pro.ywsh.face;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.app.common.FileCacheManager;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.face.event.ContractSignedEvent;
import com.pro.ywsh.face.widget.LinePathView;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.ui.activity.wallet.CardBindActivity;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PathActivity extends BaseAppActivity {

    @BindView(R.id.pathView)
    LinePathView pathView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_path;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.tb_layout_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColorInt(gColor(R.color.white)).init();
        setTitle("签名", "清除");
    }

    @Override
    protected void initData() {
        FileCacheManager.getInstance().createDirectory(999, "photo");
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        pathView.clear();
    }

    @OnClick({R.id.save})
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            if (pathView != null && !pathView.isSigned()) {
                showMessage("请签名");
                return;
            }
            // The file name is appended to the directory string with no separator in between, so
            // the path is right only if getDirectory returns one at its end.
            String path = FileCacheManager.getInstance().getDirectory(999) + "face.png";

            LogUtils.error("path: " + path);
            // The upload starts only after the save returns; an IOException prints the stack
            // trace, shows a message and nothing is sent.
            try {
                pathView.save(path);
                submitSignature(path);

            } catch (IOException e) {
                e.printStackTrace();
                showMessage("签名保存失败");
            }
        }
    }

    private void submitSignature(String path) {
        ApiClient.getInstance().uploadSignature(this, "yufuka", path, new ResultSubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean result) {
                // Status 3 here is the same value MyContractActivity treats as the finished,
                // downloadable state.
                if (result.isStatus()) {
                    startActivity(CardBindActivity.class);
                    UserPrefs.setContractStatus(getBindingActivity(), 3);
                    EventBus.getDefault().post(new ContractSignedEvent());
                    finish();
                } else {
                    showMessage(result.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onCompleted() {
            }
        });
    }
}
