/*
 * Pairs a mobile number with a token and converts them to and from a two-key JSON object.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class responseLogin {
    public String mobile;
    public String token;

    /**
     * A null object leaves both fields unchanged; missing keys become empty strings.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if (null == obj) {
            return;
        }
        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
    }

    /**
     * Writes the same two keys; a null field is omitted by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", mobile);
        obj.put("token", token);
        return obj;
    }
}
