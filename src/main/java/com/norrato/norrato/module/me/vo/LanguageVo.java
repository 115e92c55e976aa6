/*
 * Pairs a language name with whether it is selected in a list.
 */
package com.norrato.norrato.module.me.vo;

public class LanguageVo {
    public boolean isSelected; // 是否被点击
    public String name; // 语言名称

    public LanguageVo(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
