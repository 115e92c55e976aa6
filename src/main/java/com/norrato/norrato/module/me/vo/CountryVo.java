/*
 * Holds a list of countries, each with a name, an id and a default marker, all kept as strings;
 * the overrides give DataBean as the element type and store the list passed in.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class CountryVo extends BaseVo implements Serializable {


    /**
     * name : 中国
     * country_id : 44
     * is_default : 1
     */
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public String name;
        public String country_id;
        public String is_default;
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
