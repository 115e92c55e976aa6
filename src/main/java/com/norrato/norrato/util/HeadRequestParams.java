/*
 * Builds a header map once, at construction time, holding the token saved in preferences under
 * "Token". An instance does not see a token saved after it was built, so create a new one for each
 * request.
 */
package com.norrato.norrato.util;

import com.easyder.wrapper.utils.PreferenceUtils;
import com.norrato.norrato.WrapperApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The request headers: the saved token.
 */
public class HeadRequestParams {

    private final Map<String, String> params = new HashMap<>();

    public HeadRequestParams() {
        params.put("token", PreferenceUtils.getPreference(WrapperApplication.getInstance(), "Token", ""));
    }

    public Map<String, String> get() {
        return params;
    }
}
