package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Same fields as WxAccessTokenVo except unionid, which this class does not declare.
 */
public class WxRefreshTokenVo extends BaseVo {


    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : OPENID
     * scope : SCOPE
     */

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
