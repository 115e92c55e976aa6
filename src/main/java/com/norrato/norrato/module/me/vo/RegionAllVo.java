/*
 * Holds a list of regions, each a name with its code as strings; elementType names DataBean, so
 * the list given to setDataList holds that type.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class RegionAllVo extends BaseVo {


    /**
     * area_name : 福建
     * area_code : 35
     */
    public List<DataBean> data;
    public static class DataBean {
        public String area_name;
        public String area_code;
    }

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        data = (List<DataBean>) dataList;
    }
}
