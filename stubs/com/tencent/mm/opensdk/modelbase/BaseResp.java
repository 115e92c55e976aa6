// Stand-in for the WeChat open SDK (a sign-in service, answered here as the WeChat app does once the user agrees).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
}
