/*
 * Version-update contract: the view receives update data, and the presenter is told whether a
 * refresh is in progress.
 */
package com.pro.ywsh.contract;

import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.model.bean.UpdateBean;

public interface UpdateContract {

	interface UpdateView extends Callbacks.BaseView {

		/**
		 * 版本升级
		 */
		void setUpdateData(UpdateBean updateData);
	}

	interface UpdatePresenter extends Callbacks.Validator {

		void setRefreshing(boolean isRefreshing);
	}

}
