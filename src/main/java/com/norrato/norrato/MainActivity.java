/*
 * Hosts the app's four-tab home screen and keeps a session token and the app configuration loaded
 * from the server. initView builds the home, mall, messages and me fragments in list order 0 to 3
 * and registers a connectivity receiver. loadData and each reconnection call getToken, whose reply
 * arrives in showContentView, is saved under "Token" and triggers the configuration request. That
 * reply is stored application-wide and passed on to the home fragment. Several callbacks reach
 * fragments by fixed index in list, so that order must match the tab order, and the receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.norrato.norrato;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.utils.PreferenceUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.norrato.norrato.module.home.HomeFragment;
import com.norrato.norrato.module.mall.MallFragment;
import com.norrato.norrato.module.me.MeFragment;
import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.norrato.norrato.module.news.MessageFragment;
import com.norrato.norrato.module.news.vo.PlatformBaseVo;
import com.norrato.norrato.module.webview.ui.WebViewActivity;
import com.norrato.norrato.module.webview.vo.WebParameterVo;
import com.norrato.norrato.util.HeadRequestParams;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

public class MainActivity extends WrapperMvpActivity<MvpBasePresenter> implements NetBroadcastReceiver.NetConnectedListener {

    @BindView(R.id.mTabBar)
    TabBar mTabBar;
    @BindView(R.id.mViewPager)
    ScrollableViewPager mViewPager;
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    private TabAdapter adapter;
    /**
     * Uptimes of the last two back presses, oldest first; both start at 0, so the first press can
     * never exit.
     */
    private long[] times = new long[2];
    /**
     * Tab fragments in tab order; index 2 is messages and 3 is me, which onActivityResult and
     * onRestart address directly.
     */
    private List<WrapperMvpFragment> list;
    private NetBroadcastReceiver myReceiver;

    public static Intent getIntent(Context context) {
        // With these flags, starting this activity removes the splash screen and any other
        // activity from the task, so the home screen becomes its only activity.
        Intent intent = new Intent(context, MainActivity.class);
        //新建任务栈并清空原有的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        initTab();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The receiver's listener is this activity, so every connectivity broadcast reaches
        // netContent and a reconnection fetches a fresh token.
        myReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myReceiver, filter);
        myReceiver.setNetConnectedListener(this::netContent);
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
        // With no active network nothing is requested here; the token is then fetched by
        // netContent once the receiver reports a connection.
        if (!isNetworkConnected())
            return;
        getToken();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are told apart by request path: the token reply saves the token and then asks
        // for configs without a dialog, so configs always follow a successful token fetch.
        if (url.contains("api/tokens/get_token.html")) {
            PreferenceUtils.putPreference(mActivity, "Token", dataVo.dataStr);//保存token
            getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) {
            setConfigs((ConfigsVo) dataVo);
            // Passes result code 1 to the home fragment so it can react to the new configuration;
            // the list check guards calls that come before initTab.
            if (list != null && list.size() != 0)
                list.get(0).onActivityResult(0, 1, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result this activity gets is forwarded to the me fragment with request code 0 and
        // no data; only the result code is kept.
        if (list != null && list.size() != 0)
            list.get(3).onActivityResult(0, resultCode, null);
    }

    @Override
    public void onBackPressedSupport() {
        // Shifts the older press out and records this one. Example: presses at 10000 ms and 11000
        // ms leave times as [10000, 11000]; 10000 is after 11000 − 1500, so the app exits. A press
        // 2000 ms later only shows the toast.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        if (times[0] > (SystemClock.uptimeMillis() - 1500)) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新消息页和我的页面
        if (list != null && list.size() != 0) {
            // On returning to this activity, the messages fragment gets result code 1 and the me
            // fragment result code 4.
            list.get(2).onActivityResult(0, 1, null);
            list.get(3).onActivityResult(0, 4, null);
        }
    }

    @Override
    public void netContent(boolean isConnected) {
        if (isConnected)
            getToken();
    }


    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network counts as not connected; otherwise availability, not full connection,
        // decides the result.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 获取token
     */
    private void getToken() {
        // Returns quietly when the presenter is not yet available, so a token request made too
        // early is skipped rather than queued.
        if (presenter == null)
            return;
        presenter.setNeedDialog(false);
        presenter.postData("api/tokens/get_token.html", new HeadRequestParams().get(), null, BaseVo.class);
    }

    /**
     * 获取配置
     */
    private void getConfigs(boolean needDialog) {
        // The reply arrives in showContentView, which stores it through setConfigs.
        presenter.setNeedDialog(needDialog);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }

    /**
     * 配置信息
     */
    private void setConfigs(ConfigsVo dataVo) {
        if (dataVo != null)
            WrapperApplication.setConfigsVoBean(dataVo);
    }


    private void initTab() {
        list = new ArrayList<>();
        list.add(HomeFragment.newInstance());
        list.add(MallFragment.newInstance());
        list.add(MessageFragment.newInstance());
        list.add(MeFragment.newInstance());
        adapter = new TabAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every tab fragment alive once created, so
        // index-based calls reach live fragments.
        mViewPager.setOffscreenPageLimit(list.size());
        mTabBar.addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_home, getString(R.string.s_home)), true)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_mall, getString(R.string.s_mall)), false)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_news, getString(R.string.s_news)), true)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_me, getString(R.string.s_me)), true);
        mViewPager.setCurrentItem(0);
        mTabBar.setCurrentItem(0);
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public boolean beforeTabSelected(int position, int prePosition) {
                // Position 1 (mall) always returns true and opens another screen instead: login
                // when signed out, otherwise the configured platform page. Position 2 (messages)
                // returns true only when signed out, after opening login. Every other case returns
                // false.
                switch (position) {
                    case 1:
                        if (!WrapperApplication.isLogin())
                            startActivity(LoginActivity.getIntent(mActivity));
                        else {
                            ConfigsVo configsVo = WrapperApplication.getConfigsVoBean();
                            // Without cached configs this only requests them with a dialog; the
                            // reply is stored by showContentView, and opening the platform page
                            // takes another tap.
                            if (configsVo == null)
                                getConfigs(true);
                            else {
                                if (configsVo.platform_count == 0)
                                    showToast("未找到配置的平台");
                                else {
                                    PlatformBaseVo platformDataBean = configsVo.platform_data;
                                    WebParameterVo webParameterVo = new WebParameterVo();
                                    webParameterVo.platform_num = platformDataBean.platform_num;
                                    // The platform number fills both the platform_num and the id
                                    // of the web page parameters.
                                    webParameterVo.id = platformDataBean.platform_num;
                                    webParameterVo.title = platformDataBean.platform_name;
                                    webParameterVo.loadUrl = platformDataBean.platform_web_url;
                                    webParameterVo.imgUrl = platformDataBean.platform_picture;
                                    startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 2));
                                }
                            }
                        }
                        return true;
                    case 2:
                        if (!WrapperApplication.isLogin()) {
                            startActivity(LoginActivity.getIntent(mActivity));
                            return true;
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTabSelected(int position, int prePosition) {
                // Pager and tab bar are moved together so the visible page and the highlighted tab
                // stay in step.
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    onTabClick(position, prePosition);
                }
            }

            @Override
            public void onTabUnSelected(int position) {
            }

            @Override
            public void onTabReSelected(int position) {
            }
        });
    }

    private void onTabClick(int position, int prePosition) {
        mViewPager.setCurrentItem(position);
        mTabBar.setCurrentItem(position);
    }


}
