/*
 * Holds an external account profile: openid and unionid, nickname, avatar address, sex as an int,
 * language, location fields and an untyped privilege list.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class WxUserInfoVo extends BaseVo implements Serializable {
    public String country;
    public String unionid;
    public String headimgurl;
    public String province;
    public String language;
    public String city;
    public List<?> privilege;
    public String openid;
    public String nickname;
    public int sex;
}
