package com.bellerio.bean;

/**
 * The user-center profile answer: the user's information as the app keeps it.
 */
public class PersonInfo {

    /**
     * Null until set.
     */
    private UserInformation userInfo;

    public UserInformation getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInformation userInfo) {
        this.userInfo = userInfo;
    }
}
