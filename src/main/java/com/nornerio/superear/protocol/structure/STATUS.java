/*
 * Carries the outcome of a server call as an error code, a message and a result string, parsed
 * from and written to a JSONObject.
 */
package com.nornerio.superear.protocol.structure;

import org.json.JSONException;
import org.json.JSONObject;

public class STATUS {
    public int errorCode;
    public String errorMessage;
    public String result;

    /**
     * These defaults stand until fromJson runs, so a status never filled from a response reports
     * code -1 with the default message.
     */
    public STATUS() {
        errorCode = -1; //网络错误
        errorMessage = "网络错误，稍后再试";
        result = "";
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;

        // optInt yields 0 when errorCode is absent, which replaces the -1 default, and callers
        // such as AccountActivity treat 0 as success.
        errorCode = jsonObject.optInt("errorCode");

        String strTemp = jsonObject.optString("errorMessage");
        if (strTemp != null && strTemp != "null") {
            errorMessage = strTemp;
        }

        strTemp = jsonObject.optString("result");
        if (strTemp != null && strTemp != "null") {
            result = strTemp;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("errorCode", errorCode);
        jsonObject.put("errorMessage", errorMessage);
        jsonObject.put("result", result);

        return jsonObject;
    }
}
