/*
 * Decodes a god's id and invitation status from a JSONObject through parse. The four STATE
 * constants list the status values 0 to 3. parse stores the decoded int as given, without checking
 * that it lies in that range.
 */
package com.bellerio.http.entity.wish;

import com.bellerio.data.Decodeable;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class GodInviteState implements Serializable,Decodeable{

    public static final int STATE_GOD_UNINVITED = 0;//未被请过
    public static final int STATE_GOD_INVITED_NOT_INCENSED = 1;//被请过,未上香
    public static final int STATE_GOD_INVITED_INCENSING = 2;//被请过,上香未到期
    public static final int STATE_GOD_INVITED_INCENSED = 3;//被请过,上香到期了

    private String godId;
    private int godStatus;

    public String getGodId() {
        return godId;
    }

    public int getGodStatus() {
        return godStatus;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        setGodId(JsonUtils2.getString(jsonObject, "godId"));
        setGodStatus(JsonUtils2.getInt(jsonObject, "godStatus"));
    }

    public void setGodId(String godId) {
        this.godId = godId;
    }

    public void setGodStatus(int godStatus) {
        this.godStatus = godStatus;
    }
}
