/*
 * Carries left-ear and right-ear data as strings, plus a mobile number and a token, to and from a
 * JSON object with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class requestSaveAudioData {
    public String leftEar;
    public String rightEar;
    public String mobile;
    public String token;

    /**
     * A null object leaves all four fields untouched; otherwise any missing key becomes an empty
     * string.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.leftEar = obj.optString("leftEar");
        this.rightEar = obj.optString("rightEar");
        this.mobile = obj.optString("mobile");
        this.token = obj.optString("token");
    }

    /**
     * The ear values are written as plain strings, exactly as stored, and a null field is omitted
     * by put.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("leftEar", this.leftEar);
        obj.put("rightEar", this.rightEar);
        obj.put("mobile", this.mobile);
        obj.put("token", this.token);
        return obj;
    }
}
