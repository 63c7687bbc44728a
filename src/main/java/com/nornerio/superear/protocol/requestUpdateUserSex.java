/*
 * Carries a mobile number, a token and an int sex between public fields and JSON;
 * UpdateUserSexModel fills and sends it.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateUserSex {
    public String mobile;
    public String token;
    public int sex;

    /**
     * Returns on null; sex defaults to 0 and the strings to empty when keys are absent.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.sex = obj.optInt("sex");
    }

    /**
     * sex is always written; a null string is dropped by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("sex", this.sex);
        return obj;
    }
}
