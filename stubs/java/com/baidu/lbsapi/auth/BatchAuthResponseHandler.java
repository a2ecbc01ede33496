// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): takes the auth server's answer to a batch
// verify request and hands it to the manager.
package com.baidu.lbsapi.auth;

import org.json.JSONException;
import org.json.JSONObject;

class BatchAuthResponseHandler {
    private final AuthManager manager;
    private final String id;

    BatchAuthResponseHandler(AuthManager manager, String id) {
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
