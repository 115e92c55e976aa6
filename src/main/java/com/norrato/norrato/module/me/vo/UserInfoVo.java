/*
 * Holds one user's profile: phone, location codes and names, nickname, avatar, signature, app
 * number fields and collection count; unlike MemberVo, gender here is an int.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class UserInfoVo extends BaseVo {
    public String province_code;
    public String country_code;
    public String phone;
    public String city;
    public String autograph;
    public String user_id;
    public String city_code;
    public int gender;
    public String nick_name;
    public String header_image;
    public String app_number;
    public String updated_app_num;
    public String province;
    public int collection_count;
}
