// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): told when the login page opened.
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject result);
}
