/*
 * Carries a mobile number, a token and two ints, index and health, between public fields and a
 * JSON object with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateUserHealth {
    public String mobile;
    public String token;
    public int index;
    public int health;

    /**
     * Returns on null; index and health default to 0 and the strings to empty when their keys are
     * absent or, for the ints, not numeric.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.index = obj.optInt("index");
        this.health = obj.optInt("health");
    }

    /**
     * index and health are always written; the strings only when non-null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("index", this.index);
        obj.put("health", this.health);
        return obj;
    }
}
