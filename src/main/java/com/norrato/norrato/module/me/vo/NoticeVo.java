/*
 * Holds three integer switches for platform interaction, platform image and system messages.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class NoticeVo extends BaseVo {
    public int open_platform_interaction_msg;
    public int open_platform_image_msg;
    public int open_system_msg;
}
