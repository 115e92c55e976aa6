/*
 * Describes one picture slot by resource id, path, id and list position.
 */
package com.norrato.norrato.module.me.vo;

public class TempPicVo {

    public int resId;
    public String path;
    public int id;
    public int thisPosition;
    public boolean state = false;
    public boolean isNew = false;

    public TempPicVo() {
    }


    /**
     * The path constructors set state to true, unlike the empty one; only the next form also sets
     * isNew.
     */
    public TempPicVo(int id, String path) {
        this.id = id;
        this.path = path;
        this.state = true;
    }

    public TempPicVo(int id, String path, boolean isNew) {
        this.id = id;
        this.path = path;
        this.state = true;
        this.isNew = isNew;
    }


}
