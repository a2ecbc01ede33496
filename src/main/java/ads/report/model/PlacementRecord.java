/*
 * Describes one placement: key, type, mode, buffer size, strategy, template ids, data switch and
 * retry count. It renders them either as a compact debug string or as a JSONObject with short
 * keys. Both outputs list the fields in the same order, starting with the key.
 */
package ads.report.model;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextBuilder;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class PlacementRecord {
    public int type;
    public int mode;
    public String adKey;
    public int bufferSize;
    public int strategy;
    public List<Integer> templateIds;
    public int dataSwitch;
    public int retryCount;

    @NonNull
    @Override
    public String toString() {
        // StringAppender writes adKey, the closing quote and the ", t=" label in one call. For
        // example, adKey "k", type 1 and templateIds [3] give ANPlacement{ak='k', t=1, … tmp=[3],
        // …}.
        return StringAppender.appendSeparated(
                TextBuilder.newBuilder("ANPlacement{ak='")
                , adKey, '\'', ", t=").append(type).append(", m=").append(mode).append(
                ", bs=").append(bufferSize).append(", st=").append(strategy).append(
                ", tmp=").append(templateIds).append(", ds=").append(dataSwitch).append(
                ", r=").append(retryCount).append('}').toString();
    }

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            // A null adKey omits the ak key. The int fields are boxed, so their keys are always
            // written.
            ret.putOpt("ak", this.adKey);
            ret.putOpt("t", this.type);
            ret.putOpt("m", this.mode);
            ret.putOpt("bs", this.bufferSize);
            ret.putOpt("st", this.strategy);
            // tmp is always written, as an empty array when templateIds is null or empty, so
            // readers find an array rather than a missing key.
            JSONArray tmp = new JSONArray();
            if (this.templateIds != null && this.templateIds.size() > 0) {
                for (int i = 0; i < templateIds.size(); i++) {
                    tmp.put(templateIds.get(i));
                }
            }
            ret.putOpt("tmp", tmp);
            ret.putOpt("ds", this.dataSwitch);
            ret.putOpt("r", this.retryCount);
        } catch (JSONException e) {
            // Keys added before a failure stay in the returned object.
            Logger.logError(null, TextBuilder.newBuilder("an placement ").append(e.getMessage()).toString());
        }
        return ret;
    }
}
