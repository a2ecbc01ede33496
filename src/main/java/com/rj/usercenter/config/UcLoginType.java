/*
 * Lists the supported login types, each carrying a lowercase name string exposed by getTypeName.
 */
package com.rj.usercenter.config;

import java.io.Serializable;

public enum UcLoginType implements Serializable {
    PHONE("phone"),
    WECHAT("wechat");

    String typeName;

    UcLoginType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
