/*
 * A page fragment with no behaviour of its own: it inflates the shared blank layout, and both its
 * view setup and data loading hooks are left empty.
 */
package com.norrato.norrato.module.me;

import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.norrato.norrato.R;
import com.norrato.norrato.basic.CommonPresenter;

public class MeFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * The factory takes no arguments, and the fragment has no fields, so there is nothing for the
     * system to restore.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }
}
