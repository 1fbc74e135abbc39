/*
 * The pager adapter some screens name FragmentAdapter: the same as BaseFragmentAdapter.
 */
package com.pro.ywsh.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentAdapter<F extends Fragment> extends BaseFragmentAdapter<F> {

    public FragmentAdapter(FragmentActivity activity) {
        super(activity);
    }
}
