/*
 * Process-wide entry point. onCreate starts MMKV and CommonTools, and static accessors save and
 * load values as JSON under the fixed keys "configs", "member" and "message". Each getter parses
 * afresh, so callers get a new object on every call. Any static accessor used before onCreate
 * finds mmkv null.
 */
package com.norrato.norrato;

import android.app.Application;

import com.easyder.wrapper.utils.CommonTools;
import com.google.gson.Gson;
import com.norrato.norrato.module.greendaos.entity.MessageVo;
import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.norrato.norrato.module.me.vo.MemberVo;
import com.tencent.mmkv.MMKV;

import me.winds.widget.autolayout.AppThemeColor;

/**
 * Keeps the configs, the signed-in member and the news cache in MMKV, so that they last across
 * starts.
 */
public class WrapperApplication extends Application {

    private static final Gson gson = new Gson();
    private static WrapperApplication instance;
    private static MMKV mmkv;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV must be initialized before defaultMMKV is called.
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
        CommonTools.init(this);
    }

    public static WrapperApplication getInstance() {
        return instance;
    }

    public static MMKV getMmkv() {
        return mmkv;
    }

    public static void setConfigsVoBean(ConfigsVo configsVo) {
        mmkv.encode("configs", gson.toJson(configsVo));
    }

    /**
     * A missing key decodes to null, and Gson returns null for null input, so this gives null
     * until configs are set.
     */
    public static ConfigsVo getConfigsVoBean() {
        return gson.fromJson(mmkv.decodeString("configs"), ConfigsVo.class);
    }

    /**
     * Without stored configs, the theme color is left as it was.
     */
    public static void setAppThemeColor() {
        ConfigsVo configsVo = getConfigsVoBean();
        if (configsVo != null)
            AppThemeColor.setColor(configsVo.app_theme_color);
    }

    public static void setMember(MemberVo memberVo) {
        mmkv.encode("member", gson.toJson(memberVo));
    }

    public static MemberVo getMember() {
        return gson.fromJson(mmkv.decodeString("member"), MemberVo.class);
    }

    /**
     * Signed in means only that a member has been stored.
     */
    public static boolean isLogin() {
        return getMember() != null;
    }

    public static void setConMessageBean(MessageVo messageVo) {
        mmkv.encode("message", gson.toJson(messageVo));
    }

    public static MessageVo getMessage() {
        return gson.fromJson(mmkv.decodeString("message"), MessageVo.class);
    }
}
