/*
 * Two reporting entry points for a long error code, one taking a message and one a Throwable.
 */
package com.welvalor.sdk.feedback;

public class Reporter {

    // 未实现：调用即抛出NullPointerException
    public void report(long errorCode,String message){
        throw null;
    }

    // 未实现：调用即抛出NullPointerException
    public void reportError(long errorCode,Throwable throwable){
        throw null;
    }
}
