// Stand-in for MobPush (com.mob.pushsdk): reads the push data that a notification click put into the
// launch intent. Each string extra of the intent becomes a key of one JSON object; an intent with no
// extras is no push click (null).
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {

    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return parseExtras(intent);
    }

    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        return parseExtras(intent);
    }

    private static JSONArray parseExtras(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        JSONObject object = new JSONObject();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                try {
                    object.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
        JSONArray array = new JSONArray();
        if (object.length() > 0) {
            array.put(object);
        }
        return array;
    }
}
