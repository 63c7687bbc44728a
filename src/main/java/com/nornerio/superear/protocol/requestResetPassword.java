/*
 * Carries a mobile number, a code and a new password between public fields and a JSON object with
 * matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestResetPassword {
    public String mobile;
    public String code;
    public String password;

    /**
     * Returns without change on null; each absent key becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.code = obj.optString("code");
        this.password = obj.optString("password");
    }

    /**
     * Writes the three keys in the same names fromJson reads; null fields are omitted by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("code", this.code);
        obj.put("password", this.password);
        return obj;
    }
}
