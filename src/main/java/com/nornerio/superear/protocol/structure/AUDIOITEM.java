/*
 * Holds one record with an id, two per-ear strings and an add time, converted to and from a
 * JSONObject whose keys are left_ear, right_ear and add_time.
 */
package com.nornerio.superear.protocol.structure;

import org.json.JSONException;
import org.json.JSONObject;

public class AUDIOITEM {
    public int id;
    public String leftEar;
    public String rightEar;
    public int addTime;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;

        id = jsonObject.optInt("id");
        String strTemp = jsonObject.optString("left_ear");
        if (strTemp != null && strTemp != "null") {
            leftEar = strTemp;
        }

        strTemp = jsonObject.optString("right_ear");
        if (strTemp != null && strTemp != "null") {
            rightEar = strTemp;
        }
        addTime = jsonObject.optInt("add_time");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", id);
        // With org.json, put with a null value stores nothing, so an unset leftEar or rightEar is
        // left out of the output.
        jsonObject.put("left_ear", leftEar);
        jsonObject.put("right_ear", rightEar);
        jsonObject.put("add_time", addTime);

        return jsonObject;
    }
}
