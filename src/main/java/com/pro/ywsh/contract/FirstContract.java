/*
 * Contract for a paged first screen: the presenter loads a page number and the view receives its
 * bean.
 */
package com.pro.ywsh.contract;

import com.pro.ywsh.base.Callbacks;
import com.pro.ywsh.model.bean.FirstBean;

public interface FirstContract {

	interface FirstView extends Callbacks.BaseView {

		void showFirstData(FirstBean data);
	}

	interface FirstPresenter extends Callbacks.Validator {

		void loadPage(int page);
	}

}
