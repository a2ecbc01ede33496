// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the JSON text handed to listeners on errors.
package com.baidu.lbsapi.auth;

import org.json.JSONException;
import org.json.JSONObject;

class AuthErrorMessages {

    static String getMessage(int status, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
