/*
 * Carries a mobile number, a token and a new user name between public fields and JSON;
 * UpdateUserNameModel fills and sends it.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateUserName {
    public String mobile;
    public String token;
    public String userName;

    /**
     * Null input is ignored; a missing key becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.userName = obj.optString("userName");
    }

    /**
     * Writes the three keys fromJson reads; a null field is omitted by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("userName", this.userName);
        return obj;
    }
}
