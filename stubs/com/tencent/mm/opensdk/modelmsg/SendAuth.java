// Stand-in for the WeChat open SDK (a sign-in service, answered here as the WeChat app does once the user agrees).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
