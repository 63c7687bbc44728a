/*
 * Carries a mobile number, a token and a head image URL between public fields and a JSON object
 * with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateHead {
    public String mobile;
    public String token;
    public String headImgUrl;

    /**
     * Reads token before mobile, an order with no effect on the result; missing keys become empty
     * strings.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.token = obj.optString("token");
        this.mobile = obj.optString("mobile");
        this.headImgUrl = obj.optString("headImgUrl");
    }

    /**
     * Writes the three keys; put drops any field that is still null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("headImgUrl", this.headImgUrl);
        return obj;
    }
}
