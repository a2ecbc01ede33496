// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): receives the result of an authentication.
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
    void onAuthResult(int status, String message);
}
