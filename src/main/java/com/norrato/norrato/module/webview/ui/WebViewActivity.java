/*
 * Reads a WebParameterVo from its Intent, puts its title in the title bar and loads its loadUrl in
 * the WebView with JavaScript turned on. All of this happens in initView, and loadData does
 * nothing.
 */
package com.norrato.norrato.module.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.norrato.norrato.R;
import com.norrato.norrato.module.webview.vo.WebParameterVo;

import butterknife.BindView;
import me.winds.widget.usage.TitleView;

/**
 * Shows the page at loadUrl under its title.
 */
public class WebViewActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * The extra keys used here must match the ones that initView reads back.
     */
    public static Intent getIntent(Context context, WebParameterVo webParameterVo, int type) {
        return new Intent(context, WebViewActivity.class)
                .putExtra("webParameterVo", webParameterVo)
                .putExtra("type", type);
    }

    @Override
    protected boolean isUseTitle() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The extra must be present, because its fields are read straight away.
        WebParameterVo webParameterVo = (WebParameterVo) intent.getSerializableExtra("webParameterVo");
        titleView.setText(webParameterVo.title);
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(webParameterVo.loadUrl);
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
    }
}
