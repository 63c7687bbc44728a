/*
 * Converts a mobile number, a token, an address and a value named key to and from a JSON object
 * with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestUpdateUserAddress {
    public String mobile;
    public String token;
    public String address;
    public String key;

    /**
     * Null input changes nothing; each of the four missing keys becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
        this.address = obj.optString("address");
        this.key = obj.optString("key");
    }

    /**
     * Writes all four keys in the names fromJson reads; null fields are omitted by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        obj.put("address", this.address);
        obj.put("key", this.key);
        return obj;
    }
}
