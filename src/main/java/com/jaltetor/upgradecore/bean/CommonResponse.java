package com.jaltetor.upgradecore.bean;

/** Envelope of the update API: code 200/201/202 carries an offer in data. */
public class CommonResponse {
    /**
     * There are no setters, so these fields are filled only when the JSON is read.
     */
    private int code;
    private String msg;
    private UnityUpdateResponse data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public UnityUpdateResponse getData() { return data; }
}
