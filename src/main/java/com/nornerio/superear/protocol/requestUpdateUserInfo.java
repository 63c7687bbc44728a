/*
 * Holds the eleven profile fields that UpdateUserInfoModel sends and maps them to and from a JSON
 * object with matching keys.
 */
package com.nornerio.superear.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UpdateUserInfoModel keeps one instance and overwrites all eleven fields before each send.
 */
public class requestUpdateUserInfo {
    public String token;
    public String authCode;
    public int sex;
    public int height;
    public int birthday;
    public String city;
    public String business;
    public int income;
    public int marry;
    public String education;
    public String sign;

    /**
     * Numeric fields become 0 and text fields empty strings when their keys are missing; a null
     * object leaves every field untouched.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        if(null == obj) {
            return;
        }

        this.token = obj.optString("token");
        this.authCode = obj.optString("authCode");
        this.sex = obj.optInt("sex");
        this.height = obj.optInt("height");
        this.birthday = obj.optInt("birthday");
        this.city = obj.optString("city");
        this.business = obj.optString("business");
        this.income = obj.optInt("income");
        this.marry = obj.optInt("marry");
        this.education = obj.optString("education");
        this.sign = obj.optString("sign");

    }

    /**
     * The five int fields are always written; the six string fields only when non-null, since put
     * drops a key whose value is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("token", this.token);
        obj.put("authCode", this.authCode);
        obj.put("sex",this.sex);
        obj.put("height", this.height);
        obj.put("birthday", this.birthday);
        obj.put("city", this.city);
        obj.put("business", this.business);
        obj.put("income", this.income);
        obj.put("marry", this.marry);
        obj.put("education", this.education);
        obj.put("sign", this.sign);
        return obj;
    }
}
