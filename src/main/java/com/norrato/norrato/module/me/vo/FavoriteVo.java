/*
 * Holds a list of saved news items. Each DataBean carries the news id, title, author, creation
 * time, detail address, reply count, cover images, and the source platform's name, number and
 * image. The overrides name DataBean as the element class and store the list.
 */
package com.norrato.norrato.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class FavoriteVo extends BaseVo {

    public List<DataBean> data;

    public static class DataBean {

        public String news_id;
        public String platform_image;
        public String platform_num;
        public String author_name;
        public String detail_url;
        public String create_time;
        public String title;
        public String author_id;
        public int reply_count;
        public String platform_name;
        public List<String> cover_image;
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
