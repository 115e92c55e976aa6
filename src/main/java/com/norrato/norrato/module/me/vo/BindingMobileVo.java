/*
 * Keeps phone-binding screen state: a mode value and, for both the user and the inviter number,
 * the chosen country code and wheel position.
 */
package com.norrato.norrato.module.me.vo;

public class BindingMobileVo {

    public int type;
    public String userPhoneSelectedCountryCode = "86"; // 默认的国家码
    public String inviterPhoneSelectedCountryCode = "86"; // 默认的国家码
    public int userPhoneWheelViewSelectedPosition;
    public int inviterPhoneWheelViewSelectedPosition;

    public BindingMobileVo(int type) {
        this.type = type;
    }
}
