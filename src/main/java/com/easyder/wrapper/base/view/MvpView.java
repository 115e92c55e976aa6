package com.easyder.wrapper.base.view;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;

/**
 * What a presenter hands its answers to.
 */
public interface MvpView {
    void showContentView(String url, BaseVo dataVo);

    void onError(ResponseInfo responseInfo);
}
