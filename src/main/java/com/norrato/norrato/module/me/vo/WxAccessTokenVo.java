package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WxAccessTokenVo extends BaseVo {

    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : OPENID
     * scope : SCOPE
     * unionid : UNIONID
     */

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    /**
     * unionid is declared here but not in WxRefreshTokenVo; the other fields match.
     */
    public String unionid;
}
