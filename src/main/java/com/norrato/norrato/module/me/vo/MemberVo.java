/*
 * Holds one member's profile as a single object: phone, location codes and names, nickname,
 * avatar, signatures, app number fields and a collection count, with gender kept as a string.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class MemberVo extends BaseVo {
    public String province_code;
    public String country_code;
    public String phone;
    public String city;
    public String autograph;
    public String user_id;
    public String city_code;
    public String gender;
    public String nick_name;
    public String header_image;
    public String user_sign;
    public String app_number;
    public String updated_app_num;
    public String province;
    public int collection_count;
}
