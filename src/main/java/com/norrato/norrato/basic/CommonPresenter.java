/*
 * A presenter with only the base behaviour, named as a type argument to get one.
 */
package com.norrato.norrato.basic;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;

public class CommonPresenter extends MvpBasePresenter {
}
