/*
 * Holds one address entry and maps it to and from a JSONObject, with fromJson and toJson using the
 * same keys so a written object reads back unchanged.
 */
package com.nornerio.superear.protocol.structure;

import org.json.JSONException;
import org.json.JSONObject;

public class ADDRESSITEM {
    public int id;
    public String name;
    public int level;
    public int parent_id;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;

        // A missing or non-numeric key reads as 0 through optInt, here and for level and
        // parent_id.
        id = jsonObject.optInt("id");
        String strTemp = jsonObject.optString("name");
        if (strTemp != null && strTemp != "null") {
            name = strTemp;
        }
        level = jsonObject.optInt("level");
        parent_id = jsonObject.optInt("parent_id");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("level", level);
        jsonObject.put("parent_id", parent_id);

        return jsonObject;
    }
}
