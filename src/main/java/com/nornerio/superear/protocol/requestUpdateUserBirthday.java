/*
 * Carries a mobile number, a token and a birthday between public fields and JSON; here birthday is
 * a string, while requestUpdateUserInfo sends it as an int.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateUserBirthday {
    public String mobile;
    public String token;
    public String birthday;

    /**
     * Returns on null; an absent key becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.birthday = obj.optString("birthday");
    }

    /**
     * Writes the same three keys; a null field is dropped.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("birthday", this.birthday);
        return obj;
    }
}
