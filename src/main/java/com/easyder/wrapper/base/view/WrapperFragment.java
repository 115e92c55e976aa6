/*
 * Inflates getViewLayout, binds it and runs initView, then either loads data at once or waits for
 * the first time the page is seen. Being seen is caught from two sides: onResume while the hint is
 * true, and setUserVisibleHint(true) while resumed. Either order of those calls therefore reaches
 * dispatchSupportVisible. savedState carries the bundle from view creation to that later call.
 */
package com.easyder.wrapper.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Binds the page and registers with EventBus like WrapperMvpActivity. onSupportVisible runs each
 * time the page shows (resumed with a visible hint), onLazyInitView once, on the first showing;
 * a lazy page (isLazyLoad) also waits for it to loadData.
 */
public abstract class WrapperFragment extends Fragment {

    /**
     * Set in onAttach, so null before attach; the cast needs the host to be a FragmentActivity.
     */
    protected FragmentActivity _mActivity;
    private Bundle savedState;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for the deferred loadData and onLazyInitView, which may run well after this call.
        savedState = savedInstanceState;
        ButterKnife.bind(this, view);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // No @Subscribe methods: nothing to receive.
        }
        initView(savedInstanceState);
        // Eager pages load here, right after initView; lazy pages wait for dispatchSupportVisible.
        if (!isLazyLoad())
            loadData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters only when registration succeeded, since register can fail and is then
        // skipped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint defaults to true for a fragment outside a pager, so such a page counts as
        // visible each time it resumes.
        if (getUserVisibleHint())
            dispatchSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check ignores hints sent before the page resumes, e.g. a pager setting up
        // its neighbours; onResume picks those up later.
        if (isVisibleToUser && isResumed())
            dispatchSupportVisible();
    }

    private void dispatchSupportVisible() {
        // The flag is only ever set to true, so this block runs once per fragment instance, even
        // if its view is rebuilt.
        if (!lazyInitDone) {
            lazyInitDone = true;
            // On lazy pages, loadData runs before onLazyInitView; eager pages already loaded in
            // onViewCreated.
            if (isLazyLoad())
                loadData(savedState);
            onLazyInitView(savedState);
        }
        onSupportVisible();
    }

    protected boolean isLazyLoad() {
        return false;
    }

    public abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData(Bundle savedInstanceState);

    public void onSupportVisible() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }
}
