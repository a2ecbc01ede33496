/*
 * Extends the status-code report with an event object and an exception stack trace, which are
 * added as extra keys to the parent's JSON.
 */
package com.cmic.gen.sdk.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件报告数据model
 */

public class EventReportData extends ReportData {
    private JSONObject event = null; //SDK中的一些关键操作行为

    private JSONArray exceptionStack;

    public static ArrayList<Throwable> exceptionList = new ArrayList<Throwable>();

    @Override
    public JSONObject toJson() {
        JSONObject json = null;

        json = super.toJson();

        try {
            // Putting null removes the key in org.json, so an unset event or stack trace is left
            // out; the parent's exceptionStackTrace stays unset because this class overrides its
            // setter.
            json.put("event", event);
            json.put("exceptionStackTrace", exceptionStack);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void setExceptionStackTrace(JSONArray exceptionStackTrace) {
        this.exceptionStack = exceptionStackTrace;
    }

    public void setEvent(JSONObject event) {
        this.event = event;
    }
}
