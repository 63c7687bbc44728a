/*
 * Holds login credentials and device details and converts them to and from a JSON object with
 * seven keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestLogin {
    public String authCode;
    public String mobile;
    public String password;
    public String code;
    public int type;
    public String deviceId;
    public int deviceType;


    /**
     * type and deviceType default explicitly to 0 when absent, and the string fields fall back to
     * empty strings; a null object leaves every field as it was.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if (null == obj) {
            return;
        }
        this.mobile = obj.optString("mobile");
        this.password = obj.optString("password");
        this.code = obj.optString("code");
        this.type = obj.optInt("type", 0);
        this.authCode = obj.optString("authCode");
        this.deviceId = obj.optString("deviceId");
        this.deviceType = obj.optInt("deviceType", 0);
    }

    /**
     * Writes the same seven keys fromJson reads, so a fromJson then toJson pass reproduces every
     * key, with absent ones filled by their defaults.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", mobile);
        obj.put("password", password);
        obj.put("code", code);
        obj.put("type", type);
        obj.put("authCode", authCode);
        obj.put("deviceId", deviceId);
        obj.put("deviceType", deviceType);
        return obj;
    }
}
