/*
 * Home tab: a page on the fragment_blank layout with the common presenter, which sets up no views
 * and loads nothing.
 */
package com.norrato.norrato.module.home;

import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.norrato.norrato.R;
import com.norrato.norrato.basic.CommonPresenter;

public class HomeFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * Factory taking no arguments; the fragment gets no argument bundle.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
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
