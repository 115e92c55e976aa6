/*
 * Sign-in screen with a WeChat button. Because it has a @Subscribe method, the base class
 * registers it with EventBus, which is how the WXEvent reaches it. The code from that event is
 * posted to the server. A successful reply stores the member, broadcasts LoginSuccessEvent and
 * closes the screen, while failures fall back to the base toast.
 */
package com.norrato.norrato;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.norrato.norrato.basic.CommonPresenter;
import com.norrato.norrato.basic.event.LoginSuccessEvent;
import com.norrato.norrato.basic.event.WXEvent;
import com.norrato.norrato.module.me.vo.MemberVo;
import com.norrato.norrato.util.HeadRequestParams;
import com.norrato.norrato.util.RequestParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;
import me.winds.widget.usage.TitleView;

/**
 * WeChat sign-in: the button asks WeChat for an auth code, WXEntryActivity hands it back as a
 * WXEvent, and the server signs the member in with it.
 */
public class LoginActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Callers start the screen with this intent, which carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @OnClick(R.id.btn_wx_login)
    void onWxLoginClicked() {
        // The request goes out with its fields left at their defaults.
        WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID").sendReq(new SendAuth.Req());
    }

    /**
     * postData can be called from whatever thread posts the event, because the presenter enqueues
     * the call and delivers on the main thread.
     */
    @Subscribe
    public void onWXEvent(WXEvent event) {
        // The code goes as a form field named code, with the common headers, and the reply's data
        // is parsed as MemberVo.
        presenter.postData("api/member/wx_login.html", new HeadRequestParams().get(), new RequestParams().put("code", event.code).get(), MemberVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the sign-in reply is handled; replies for any other url are ignored.
        if (url.contains("api/member/wx_login.html")) {
            // The member is stored before the event is posted, so subscribers that read getMember
            // see the new member.
            WrapperApplication.setMember((MemberVo) dataVo);
            EventBus.getDefault().post(new LoginSuccessEvent(true));
            finish();
        }
    }
}
