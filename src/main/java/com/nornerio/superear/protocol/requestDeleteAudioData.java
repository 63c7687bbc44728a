/*
 * Maps a data id, a mobile number and a token to and from a flat JSON object whose keys match the
 * field names.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestDeleteAudioData {
    public int dataId;
    public String mobile;
    public String token;

    /**
     * Returns early on null; otherwise missing keys give 0 for dataId and empty strings for mobile
     * and token.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.dataId = obj.optInt("dataId");
        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
    }

    /**
     * dataId is always written; a null string field is dropped by put instead of being written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("dataId", this.dataId);
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        return obj;
    }
}
