package com.bellerio.bean;

/**
 * A tag offered in the sign choose list.
 */
public class SignChooseTag {

    private String name;

    /**
     * The name is the tag's only content.
     */
    public SignChooseTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
