/*
 * Carries a single mobile number between a JSON object and a public field, in either direction.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestCheckMobile {
    public String mobile;

    /**
     * A null object leaves mobile unchanged; a missing key sets it to an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        return obj;
    }
}
