/*
 * Converts registration data, a mobile number, a password and a code, to and from a JSON object
 * with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestRegister {
    public String mobile;
    public String password;
    public String code;

    /**
     * Null input is ignored; each missing key becomes an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.mobile = obj.optString("mobile");
        this.password = obj.optString("password");
        this.code = obj.optString("code");
    }

    /**
     * A String field still null here is dropped from the object by put rather than written as a
     * JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("mobile", this.mobile);
        obj.put("password", this.password);
        obj.put("code", this.code);
        return obj;
    }
}
