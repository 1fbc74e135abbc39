/*
 * Declares the main-screen contract: the presenter's getMianData(index) fetches data that the view
 * receives as a FirstBean.
 */
package com.pro.ywsh.view;

import com.pro.ywsh.base.BaseContract;
import com.pro.ywsh.model.bean.FirstBean;

public interface MainView {

    interface IMainView extends BaseContract.BaseView {
        void showMainData(FirstBean data);
    }

    interface MainPresenter extends BaseContract.BasePresenter {
        void getMianData(int index);
    }
}
