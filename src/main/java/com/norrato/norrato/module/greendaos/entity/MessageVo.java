/*
 * Response type whose data is a JSON array of platform records; the presenter parses each entry as
 * MessageDataBean and hands over the list.
 */
package com.norrato.norrato.module.greendaos.entity;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class MessageVo extends BaseVo {

    public List<MessageDataBean> data;

    @Override
    public Class<?> elementType() {
        return MessageDataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // An unchecked cast; the entries are MessageDataBean because elementType names that class.
        data = (List<MessageDataBean>) dataList;
    }
}
