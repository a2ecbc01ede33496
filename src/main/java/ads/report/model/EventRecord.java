/*
 * Holds a URL and two integers and renders them two ways: as a readable debug string through
 * StringAppender, or as a JSONObject with the short keys url, mn and ci.
 */
package ads.report.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextBuilder;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class EventRecord {
    public String url;
    public int mediaNumber;
    public int channelIndex;

    @NonNull
    @Override
    public String toString() {
        // Example: url "x", mediaNumber 2 and channelIndex 0 give ANEvents{url='x', mn=2, ci=0}. A
        // null url prints as null.
        return StringAppender.appendSeparated(
                TextBuilder.newBuilder("ANEvents{url='")
                , url, '\'', ", mn="
        ).append(mediaNumber).append(", ci=").append(channelIndex).append('}').toString();
    }

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            // A null url leaves out the url key. The two ints are boxed, so mn and ci are always
            // present.
            ret.putOpt("url", this.url);
            ret.putOpt("mn", this.mediaNumber);
            ret.putOpt("ci", this.channelIndex);
        } catch (JSONException e) {
            // The error is logged, and the partly filled object is still returned.
            Logger.logError(null, TextBuilder.newBuilder("an events to json ").append(e.getMessage()).toString());
        }
        return ret;
    }
}
