/*
 * Converts an authCode and a message text to and from a JSON object with the same two keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestSubmitMessage {
    public String authCode;
    public String message;

    /**
     * Null input is ignored; an absent key yields an empty string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.authCode = obj.optString("authCode");
        this.message = obj.optString("message");
    }

    /**
     * Writes both keys; a null field is left out by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("authCode", this.authCode);
        obj.put("message", this.message);
        return obj;
    }
}
