/*
 * Declares the app-update contract: the presenter fetches update info, flagged as a first check or
 * not, and can start an update, while the view receives an UpdateBean.
 */
package com.pro.ywsh.view;

import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.model.bean.UpdateBean;

public interface UpdateView {

    interface IUpdateView extends BaseContract.BaseView {
        void setUpdateData(UpdateBean updateBean);
    }

    interface UpdatePresenter extends BaseContract.BasePresenter {
        void getUpdateData(boolean isFirst);

        void updateApp(boolean isShow);
    }
}
