package com.norrato.norrato.basic.event;

/**
 * The auth code that WeChat handed back.
 */
public class WXEvent {

    public String code;

    public WXEvent(String code) {
        this.code = code;
    }
}
