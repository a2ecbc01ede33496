// Stand-in for the 2345 statistics SDK (com.statistic2345): the client that records events.
package com.statistic2345;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface IWlbClient {
    void onEvent(String eventName);

    void onSelfDefinedEvent(JSONObject event);

    void onClickPosEvent(String eventCode, View view, float x, float y);

    void reportError(String className, String message);

    void setPassId(String passId);

    void setPhone(String phone);

    void setLocation(double latitude, double longitude);

    void requestLocation(Context context);

    JSONObject getCommonMsg();
}
