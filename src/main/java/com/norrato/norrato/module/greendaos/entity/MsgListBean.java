package com.norrato.norrato.module.greendaos.entity;

import java.io.Serializable;

public class MsgListBean implements Serializable {
    public String pid;
    public String platform_num;
    public String title;
    public String brief_description;
    public String create_time;
    /**
     * The time label shown above the message; empty shows none.
     */
    public String show_create_time;
}
