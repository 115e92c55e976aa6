/*
 * Holds app settings read as one object: theme colour and icon shape, local city and its code, a
 * label, hot search text, invite and IM settings, and platform data with its count.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.norrato.norrato.module.news.vo.PlatformBaseVo;

import java.io.Serializable;

public class ConfigsVo extends BaseVo implements Serializable {

    public int app_theme_icon_shape;
    public int platform_count;
    public String app_theme_color;
    public PlatformBaseVo platform_data;
    public String local_city;
    public String local_city_code;
    public String app_label;
    public int must_invite;
    public String hot_search;
    public int im_open_status;
    /**
     * One platform's number, picture, web address, name, join status and status; the platform_data
     * field above is typed as PlatformBaseVo instead.
     */
    public static class PlatformDataBean implements Serializable{

        public String platform_num;
        public String platform_picture;
        public int join_status;
        public int status;
        public String platform_web_url;
        public String platform_name;
    }
}
