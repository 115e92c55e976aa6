/*
 * A chaining builder for request parameters. put and putUseId write into a single HashMap and
 * return this, so calls can be chained. get returns that same map, not a copy, and putting an
 * existing key again overwrites its old value.
 */
package com.norrato.norrato.util;

import com.norrato.norrato.WrapperApplication;
import com.norrato.norrato.module.me.vo.MemberVo;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new HashMap<>();

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Adds the signed-in member's user_id; nothing when no one is signed in.
     */
    public RequestParams putUseId() {
        MemberVo memberVo = WrapperApplication.getMember();
        if (memberVo != null)
            params.put("user_id", memberVo.user_id);
        return this;
    }

    public Map<String, String> get() {
        return params;
    }
}
