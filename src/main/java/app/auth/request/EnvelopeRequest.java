/*
 * Builds a two-part JSON envelope: a header object copied from a MessageHeader and a body holding
 * a log JSONObject. MessageHeader supplies the sign input, which RequestBase.computeSign digests.
 * The caller stores that digest with setSign before toJson reads it. Both header and body must be
 * set before getAppId or toJson.
 */
package app.auth.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope with a signed header and a log body.
 */
public class EnvelopeRequest extends RequestBase {
    private MessageHeader header;
    private LogBody body;

    public EnvelopeRequest() {
    }

    @Override
    public String getAppId() {
        // Reads the nested field directly, so header must be non-null here.
        return header.appId;
    }

    @Override
    protected String buildSignString(String timestamp) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject wrapper = new JSONObject();
        JSONObject headerJson = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        try {
            // JSONObject keeps the key set but not the insertion order.
            headerJson.put("sign", header.getSign());
            headerJson.put("msgid", header.getMsgId());
            headerJson.put("systemtime", header.getSystemTime());
            headerJson.put("appid", header.getAppId());
            headerJson.put("version", header.getVersion());

            wrapper.put("header", headerJson);

            // The log object is nested as given under body.log; for example a log {"k":1} yields
            // {"body":{"log":{"k":1}}}.
            bodyJson.put("log", body.getLog());
            wrapper.put("body", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    public void setBody(LogBody body) {
        this.body = body;
    }

    /**
     * Holder for the log payload placed under the body key.
     */
    public static class LogBody {
        private JSONObject log;

        public JSONObject getLog() {
            return log;
        }

        public void setLog(JSONObject log) {
            this.log = log;
        }
    }

    /**
     * Extends RequestBase so computeSign can digest its sign string. Its own toJson returns null,
     * and EnvelopeRequest reads its getters instead.
     */
    public static class MessageHeader extends RequestBase {
        private String version;
        private String appId;
        private String sign;
        private String msgId;
        private String systemTime;

        public String getSign() {
            return sign;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        protected String buildSignString(String timestamp) {
            // The timestamp argument is ignored; for example version "1", appId "a", systemTime
            // "t" and msgId "m" give "1atm" followed by the fixed suffix.
            return version + appId + systemTime + msgId + "LOG_SIGN_SALT_PLACEHOLDER";
        }

        @Override
        public JSONObject toJson() {
            return null;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getSystemTime() {
            return systemTime;
        }
    }
}
