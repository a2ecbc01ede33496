package com.rj.usercenter.verify.entity;

/**
 * The one-click login result that the user center checks with the carrier; sent as JSON in the
 * "mobFastVerify" field.
 */
public class FastVerifyLoginRespEntity {

    private String opToken;
    private String token;
    private String operator;

    /**
     * There are no setters, so the three values stay as the verify result gave them.
     */
    public FastVerifyLoginRespEntity(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
