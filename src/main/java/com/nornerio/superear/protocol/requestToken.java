/*
 * Carries a mobile number, a token and an authCode between public fields and a JSON object with
 * matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestToken {
    public String mobile;
    public String token;
    public String authCode;


    /**
     * Returns early on null; otherwise each missing key becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if (null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.authCode = obj.optString("authCode");
    }

    /**
     * Writes the three keys fromJson reads, so a round trip keeps every value; null fields are
     * omitted.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("authCode", this.authCode);
        return obj;
    }
}
