/*
 * Relays WeChat SDK callbacks: an IWXAPI built for the configured app id handles each launching or
 * later intent and calls back onReq or onResp. Responses carry an auth code, which is posted as a
 * WXEvent on the default EventBus before the activity finishes.
 */
package com.norrato.norrato.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norrato.norrato.basic.event.WXEvent;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private static String KEY_WECHAT = "YOUR_WECHAT_APP_ID";
  IWXAPI api;

  @Override public void onCreate(Bundle savedInstanceState) {
    getWindow().setBackgroundDrawable(null);
    super.onCreate(savedInstanceState);

    api = WXAPIFactory.createWXAPI(this, KEY_WECHAT);
    api.handleIntent(getIntent(), this);
  }

  @Override protected void onNewIntent(Intent intent) {
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override public void onReq(BaseReq baseReq) {
    Log.i("zhbwx", "1");
  }

  @Override public void onResp(BaseResp baseResp) {
    Log.i("zhbwx", "2");
    try {
      // A response that is not a SendAuth.Resp throws ClassCastException here; the catch still
      // finishes the activity but posts no event.
      EventBus.getDefault().post(new WXEvent(((SendAuth.Resp) baseResp).code));
      finish();
    } catch (Exception e) {
      finish();
    }
  }
}
