// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): takes the auth server's answer to one
// verify request and hands it to the manager.
package com.baidu.lbsapi.auth;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseHandler {
    private final AuthManager manager;
    private final String id;

    AuthResponseHandler(AuthManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    void onResponse(String response) {
        String message = response;
        try {
            JSONObject json = new JSONObject(response);
            manager.applyAuthResult(json);
            message = json.toString();
        } catch (JSONException ignored) {
        }
        manager.handleAuthResult(message, id);
    }
}
