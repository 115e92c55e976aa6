/*
 * A Serializable holder for a platform's number, name, web URL and picture.
 */
package com.norrato.norrato.module.news.vo;

import java.io.Serializable;

public class PlatformBaseVo implements Serializable {
    public String platform_num;
    public String platform_name;
    public String platform_web_url;
    public String platform_picture;
}
