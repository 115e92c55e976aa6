/*
 * Base activity that ties a screen to its presenter. onCreate builds the presenter from the
 * class's type argument and attaches itself as context and view, then lays out the page, binds it
 * and runs initView and loadData. onDestroy undoes the EventBus registration and detaches the
 * presenter, so late replies are dropped. Replies arrive through showContentView and onError, and
 * back presses go through onBackPressedSupport.
 */
package com.easyder.wrapper.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import me.winds.widget.usage.TitleView;

/**
 * Sets the page (under a TitleView when isUseTitle), binds its views, registers it with EventBus
 * when it has @Subscribe methods, makes the presenter of type P, then calls initView and loadData.
 */
public abstract class WrapperMvpActivity<P extends MvpBasePresenter> extends FragmentActivity implements MvpView {

    /**
     * Null when no type argument up the class chain names a concrete presenter class.
     */
    protected P presenter;
    /**
     * The same object as this, typed as Activity for subclasses.
     */
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Done before layout so the presenter is ready when initView or loadData send requests.
        presenter = MvpBasePresenter.create(getClass());
        if (presenter != null)
            presenter.attachView(this, this);
        TitleView titleView = null;
        if (isUseTitle()) {
            // The title bar sits above the page in a vertical LinearLayout; inflating with root
            // attaches the layout's views as its children.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleView = new TitleView(this));
            getLayoutInflater().inflate(getViewLayout(), root);
            setContentView(root);
        } else {
            setContentView(getViewLayout());
        }
        // Bound after setContentView so the bound ids exist in the window.
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // No @Subscribe methods: nothing to receive.
        }
        // titleView is null unless isUseTitle returned true.
        initView(savedInstanceState, titleView, getIntent());
        loadData(savedInstanceState, getIntent());
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Detached before super.onDestroy so that replies arriving later find no view.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    protected boolean isUseTitle() {
        return false;
    }

    protected abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState, TitleView titleView, Intent intent);

    protected abstract void loadData(Bundle savedInstanceState, Intent intent);

    /**
     * Empty by default; subclasses tell replies apart by the url they were sent to.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    /**
     * By default an error shows its message as a short toast.
     */
    @Override
    public void onError(ResponseInfo responseInfo) {
        showToast(responseInfo.getMessage());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * replace removes the fragments already in the container before adding this one; with
     * addToBackStack, popBackStack can undo the transaction.
     */
    public void loadRootFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean allowAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Routes the system back key through onBackPressedSupport, so subclasses override one method.
     */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops a fragment when more than one is stacked, else finishes.
     */
    public void onBackPressedSupport() {
        // A count of 1 finishes rather than pops, so the last stacked fragment is never popped to
        // leave an empty container; with two stacked, the first press pops and the second
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
