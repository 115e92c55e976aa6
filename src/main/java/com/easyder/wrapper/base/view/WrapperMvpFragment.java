/*
 * Adds a presenter to WrapperFragment: it is built in onCreate from the subclass's type argument,
 * bound to the host activity and this fragment, and detached in onDestroy. Errors show as toasts,
 * and successes go to showContentView, which is empty here.
 */
package com.easyder.wrapper.base.view;

import android.os.Bundle;
import android.widget.Toast;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;

public abstract class WrapperMvpFragment<P extends MvpBasePresenter> extends WrapperFragment implements MvpView {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = MvpBasePresenter.create(getClass());
        // onAttach runs before onCreate, so _mActivity is already the host and serves as the
        // presenter's context.
        presenter.attachView(_mActivity, this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        Toast.makeText(_mActivity, responseInfo.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
