/*
 * Holds an SMS type, a mobile number and an smsReg value, read from JSON by the method Json and
 * written back by toJson.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestGetSecurity {
    public int smsType;
    public String mobile;
    public String smsReg;

    /**
     * Reads all three keys, defaulting smsType to 0 and the strings to empty; null input changes
     * nothing.
     */
    public void Json(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.smsType = obj.optInt("smsType");
        this.mobile = obj.optString("mobile");
        this.smsReg = obj.optString("smsReg");
    }

    /**
     * smsType is always written as an int; the two strings go in only when non-null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("smsType", this.smsType);
        obj.put("mobile", mobile);
        obj.put("smsReg", smsReg);
        return obj;
    }
}
