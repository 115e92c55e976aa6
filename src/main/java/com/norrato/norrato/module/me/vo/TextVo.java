/*
 * A plain nested structure with no base type: a list of items, each holding a number, two strings,
 * a nested object with one boolean, and a list of three-string records.
 */
package com.norrato.norrato.module.me.vo;

import java.util.List;

public class TextVo{


    public List<DataBean> data;
    public static class DataBean {
        public double aaa;
        public String name;
        public String sex;


        public ArrBean arr;


        public List<PayName> paylist;
        public static class ArrBean{
            public boolean arrname;
        }

        public static class PayName{
            public String pay_name;
            public String pay_sex;
            public String rname;
        }

    }
}
