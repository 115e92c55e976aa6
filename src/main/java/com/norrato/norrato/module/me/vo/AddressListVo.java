/*
 * Holds a list of address records. Each DataBean has ids, a phone with its area code, a default
 * flag, and paired plain and _name fields for country, province, city, district and street.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class AddressListVo extends BaseVo implements Serializable {

    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int addr_id;
        public String address;
        public String phone;
        public String city;
        public String user_name;
        public String district;
        public String country_name;
        public String street_name;
        public String city_name;
        public String phone_area_code;
        public String district_name;
        public String country_id;
        public String province_name;
        public String user_id;
        public String street;
        public String province;
        public int is_default;
    }

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // The cast is unchecked, so a list of some other element type fails only when an item is
        // read as DataBean.
        data = (List<DataBean>) dataList;
    }

}
