/*
 * Bean holding a list of MottoInfo entries together with two integers, pullState and ver, exposed
 * only through getters and setters, with no parsing logic of its own.
 */
package com.bellerio.http.entity.motto;

import java.util.List;

public class MottoEntity {

    private int pullState;
    private int ver;
    private List<MottoInfo> data;

    public List<MottoInfo> getData() {
        return data;
    }

    public int getPullState() {
        return pullState;
    }

    public int getVer() {
        return ver;
    }

    public void setData(List<MottoInfo> data) {
        this.data = data;
    }

    public void setPullState(int pullState) {
        this.pullState = pullState;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
