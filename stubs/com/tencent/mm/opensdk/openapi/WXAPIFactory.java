// Stand-in for the WeChat open SDK (a sign-in service, answered here as the WeChat app does once the user agrees).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_code";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            /**
             * An auth request is answered with a fresh one-time code, delivered to the app's
             * wxapi.WXEntryActivity.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req))
                    return false;
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String code = intent.getStringExtra(EXTRA_AUTH_CODE);
                if (code == null)
                    return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = code;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
