/*
 * Shows the full-screen splash image and requests the runtime permissions that start the startup
 * sequence. When the permission result arrives, it waits one second and calls enterHome on its
 * host if that host is a SplashActivity.
 */
package com.norrato.norrato;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easyder.wrapper.base.view.WrapperFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.norrato.norrato.widget.GlideScaleBottomTransform;

import me.winds.widget.autolayout.utils.AutoUtils;

public class SplashFragment extends WrapperFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true).
                init();
        ImageView imageView = getView().findViewById(R.id.iv_image);
        // The float cast keeps the aspect ratio fractional: for a 1080 × 1920 screen the transform
        // gets about 1.78, where integer division would give 1.
        Glide.with(this)
                .load(R.mipmap.qd)
                .apply(RequestOptions.bitmapTransform(new GlideScaleBottomTransform((float) AutoUtils.getScreenHeight() / AutoUtils.getScreenWidth())))
                .into(imageView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        requestPermission();
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS,
                Manifest.permission.CAMERA
        };
        // The request goes through the host activity with request code 100; the result is handled
        // in onRequestPermissionsResult, in this fragment and in SplashActivity.
        PermissionChecker.requestPermissions(_mActivity, permissions, 100);
    }

    @Override
    public void onDestroyView() {
        // The status bar settings made for this fragment are released before the view goes away.
        ImmersionBar.with(this).destroy();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionGain();
    }

    private void onPermissionGain() {
        // The one-second delay runs on the fragment's view, and the host is checked when it fires,
        // so a fragment that has already left its activity calls nothing.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof SplashActivity)
                    ((SplashActivity) getActivity()).enterHome();
            }
        }, 1000);
    }
}
