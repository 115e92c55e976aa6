/*
 * Holds a list of phone area codes, each with the country name in two forms and its dialling code;
 * elementType names DataBean as the element class for the list passed to setDataList.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class AreaCodeVo extends BaseVo {
    public List<DataBean> data;

    public static class DataBean {

        /**
         * country_name_en : Hong Kong
         * phone_code : 852
         * country_name : 香港
         */

        public String country_name_en;
        public String phone_code;
        public String country_name;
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
