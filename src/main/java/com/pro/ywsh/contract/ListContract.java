/*
 * The presenter loads items from a list of input strings; the view declares nothing beyond the
 * base view.
 */
package com.pro.ywsh.contract;

import com.pro.ywsh.base.Callbacks;

import java.util.List;

public interface ListContract {

	interface ListView2 extends Callbacks.BaseView {

	}

	interface ListPresenter extends Callbacks.Validator {

		void loadItems(List<String> inputs);
	}

}
