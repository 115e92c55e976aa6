package com.easyder.wrapper.core.model;

import java.util.List;

/**
 * The "data" of a response. An object fills the subclass's fields, a string goes to dataStr, and a
 * list is parsed entry by entry as elementType() and handed to setDataList.
 */
public class BaseVo {

    public String dataStr;

    public Class<?> elementType() {
        return null;
    }

    public void setDataList(List<?> dataList) {
    }
}
