/*
 * A Serializable bag of page fields; WebViewActivity uses its title and loadUrl.
 */
package com.norrato.norrato.module.webview.vo;

import java.io.Serializable;

public class WebParameterVo implements Serializable {
    public String platform_num;
    public String id;
    public String title;
    public String loadUrl;
    public String imgUrl;
}
