package com.norrato.norrato.module.greendaos.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One platform's record: its header (name, picture, latest title and time) and its messages.
 */
public class MessageDataBean implements Serializable {
    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public String title;
    public String create_time;
    public List<MsgListBean> msg_list;
    public boolean isNewMeg;
    /**
     * create_time in epoch milliseconds, filled before sorting.
     */
    public long time;

    public long getTime() {
        return time;
    }
}
