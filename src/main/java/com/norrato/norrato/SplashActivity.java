/*
 * Runs the startup sequence: shows the splash fragment, waits for the permission reply, then loads
 * the app configuration, or reuses a cached one when offline. It applies the configuration's theme
 * colour and opens MainActivity once the user has accepted the privacy agreement. The permission
 * result leads after a delay to enterHome; the network reply arrives in showContentView, and a
 * failure shows a dialog that closes the screen. The "agreement" flag in the application's
 * key-value store decides whether the agreement dialog appears, and accepting sets it so later
 * launches skip it.
 */
package com.norrato.norrato;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyder.wrapper.base.adapter.ViewHelper;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperDialog;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.easyder.wrapper.utils.CommonTools;
import com.gyf.barlibrary.ImmersionBar;
import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.norrato.norrato.module.webview.ui.WebViewActivity;
import com.norrato.norrato.module.webview.vo.WebParameterVo;

import me.winds.widget.autolayout.AppThemeColor;
import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

public class SplashActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        ImmersionBar.with(this).init();
        // When other activities lie below this one in its task, it closes at once and does not
        // restart the startup sequence.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        loadView();
        setScheme();
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Configs are stored before the theme colour is applied, since setAppThemeColor runs right
        // after the configuration it reads is set; a null reply does nothing and startup stops
        // here.
        if (url.contains("api/common/get_app_configs.html") && dataVo != null) {
            WrapperApplication.setConfigsVoBean((ConfigsVo) dataVo);
            WrapperApplication.setAppThemeColor();
            startActivity();
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        showServerException();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Posts enterHome after 800 ms whatever was granted or denied, so refused permissions do
        // not block startup.
        onPermissionGain();
    }

    private void getConfigs(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }

    private void loadView() {
        loadSplashPage();
    }

    public void loadSplashPage() {
        loadRootFragment(R.id.container, SplashFragment.newInstance(), false, false);
    }


    private void onPermissionGain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterHome();
            }
        }, 800);
    }

    public void enterHome() {
        // Online, the reply goes to showContentView or onError. Offline, a configuration cached
        // from an earlier run lets startup go on; without one, only a toast is shown and the
        // splash stays.
        if (CommonTools.isNetworkConnected()) {
            getConfigs(false);
        } else {
            if (WrapperApplication.getConfigsVoBean() != null) {
                WrapperApplication.setAppThemeColor();
                startActivity();
            } else {
                showToast(getString(R.string.s_open_network));
            }
        }
    }

    private void startActivity() {
        // Defaults to false, so on a first install the agreement dialog always appears before
        // MainActivity.
        if (!WrapperApplication.getMmkv().decodeBool("agreement", false)) {
            showAgreement();
        } else {
            startActivity(MainActivity.getIntent(mActivity));
            // MainActivity's intent clears the task, and this back press also closes the splash.
            onBackPressedSupport();
        }

    }

    /**
     * 读取启动链接中的参数
     */
    public void setScheme() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Launches without a data URI have nothing to read; the "id" query parameter is only
        // logged, and a missing one logs as null.
        if (uri == null)
            return;
        String id = uri.getQueryParameter("id");
        Log.i("zhbsc", "id" + id);
    }


    /**
     * 系统异常
     */
    private void showServerException() {
        new WrapperDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                // Touching outside does not close this dialog, but the back key still can, since
                // it stays cancelable.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, AutoUtils.getPercentWidthSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.dialog_prompt, "网络异常 请稍后重新启动");
                helper.setText(R.id.tv_determine, SplashActivity.this.getString(R.string.s_i_know));
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The only way out offered is closing the splash; finishing happens before
                        // dismiss, so the dialog closes along with the activity.
                        if (v.getId() == R.id.tv_determine) {
                            SplashActivity.this.finish();
                            dismiss();
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    /**
     * 使用协议
     */
    private void showAgreement() {
        new WrapperDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_agreement;
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                // Neither the back key nor an outside touch closes this dialog, so the user must
                // choose to agree or leave.
                dialog.setCancelable(false);
                setDialogParams(dialog, AutoUtils.getPercentWidthSize(580), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                String content = "我们将通过<a href=\"http://www.baidu.com.1\">《隐私政策》</a>和" +
                        "<a href=\"http://www.baidu.com.2\">《用户协议》</a>帮助你了解我们收集、" +
                        "使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。" +
                        "此外，你还能了解到你所享有的权利及实现途径，以及我们为保护你的个人信息所采用的安全技术。" +
                        "你需充分阅读并理解本政策的内容，若你同意，请点击下方按钮开始接受我们的服务。";
                helper.setTextColor(R.id.iv_disagree_exit, Color.parseColor(AppThemeColor.getColor()));
                TextView iv_agreement = helper.getView(R.id.iv_agreement);
                iv_agreement.setText(getClickableHtml(content));
                // LinkMovementMethod makes the TextView pass taps to the ClickableSpans set by
                // getClickableHtml; without it the links would not respond.
                iv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_disagree_exit:
                                dismiss();
                                SplashActivity.this.finish();
                                break;
                            case R.id.tv_agree:
                                // The flag is written before MainActivity starts, so the dialog is
                                // not shown again on later launches.
                                WrapperApplication.getMmkv().encode("agreement", true);
                                SplashActivity.this.startActivity(MainActivity.getIntent(SplashActivity.this.mActivity));
                                SplashActivity.this.onBackPressedSupport();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.iv_disagree_exit, R.id.tv_agree);
            }
        }.show();
    }

    /**
     * Each link in the HTML gets a ClickableSpan over the same range with the same flags, in place
     * of its URLSpan. It opens an in-app page and draws in the theme colour without underline.
     */
    private CharSequence getClickableHtml(String content) {
        Spanned spannedHtml = Html.fromHtml(content);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls)
            setLinkClickable(clickableHtmlBuilder, span);
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Range and flags are read before removeSpan, since a span that has been removed no longer
        // has a start or end in the builder.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // An href that contains the character "1" opens the privacy policy page; any other
                // href opens the user agreement page, so the hrefs written in content choose the
                // page.
                if (urlSpan.getURL().contains("1"))
                    startWebView(getString(R.string.s_privacy_policy), "mobile/aboutus/app_privacy_agreement.html");
                else
                    startWebView(getString(R.string.s_user_agreement), "mobile/aboutus/app_user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(AppThemeColor.getColor()));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    private void startWebView(String title, String url) {
        WebParameterVo webParameterVo = new WebParameterVo();
        webParameterVo.title = title;
        // The relative page path is appended to the fixed base address to form the URL that
        // WebViewActivity loads.
        webParameterVo.loadUrl = String.format("%1$s%2$s", "https://mall.example/", url);
        startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, 3));
    }
}
