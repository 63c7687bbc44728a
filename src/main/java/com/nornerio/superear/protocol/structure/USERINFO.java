/*
 * Holds a user profile and copies it between Java fields and a JSONObject with snake_case keys
 * such as uid, user_name and weixin_id. fromJson reads every field with the opt getters, so a
 * missing number becomes 0 and a missing string does not raise an exception. Some string fields
 * are reset to an empty string before they are read and others are not, so a reused instance can
 * carry earlier values in the second group. toJson writes all twenty-three fields back under the
 * same keys.
 */
package com.nornerio.superear.protocol.structure;

import org.json.JSONException;
import org.json.JSONObject;

public class USERINFO {
    public long uId;                            //用户ID
    public String userName;                     //用户名
    public String headImgUrl;                   //用户头像
    public int addTime;                         //添加时间
    public int lastLogin;                       //最后一次登录
    public int lastTime;                        //最后一次活动时间
    public String lastIp;                       //最后一次登录的IP
    public String country;                      //国家
    public String province;                     //省
    public String city;                         //市
    public String county;                       //县
    public String address;                      //街道地址
    public int health1;
    public int health2;
    public int health3;
    public int health4;
    public int health5;
    public int health6;
    public String email;
    public int sex;
    public int height;
    public String birthday;
    public String weixinId;

    /**
     * country starts as a fixed default that fromJson overwrites only when the check on the
     * incoming string passes; no other field gets a default here.
     */
    public USERINFO() {
        country = "中国";                       //默认为china
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;
        // The JSON key is uid while the field is uId, and it is read as a long so ids beyond the
        // int range survive.
        uId = jsonObject.optLong("uid");
        String strTmp = jsonObject.optString("user_name");
        // userName, headImgUrl, lastIp, province and county are cleared to an empty string first,
        // so none of them is left null after a parse.
        userName = "";
        if (strTmp != "null") {
            userName = strTmp;
        }
        strTmp = jsonObject.optString("head_img_url");
        headImgUrl = "";
        if (strTmp != "null") {
            headImgUrl = strTmp;
        }
        addTime = jsonObject.optInt("add_time");
        lastLogin = jsonObject.optInt("last_login");
        lastTime = jsonObject.optInt("last_time");

        strTmp = jsonObject.optString("last_ip");
        lastIp = "";
        if (strTmp != "null") {
            lastIp = strTmp;
        }
        strTmp = jsonObject.optString("country");
        if (strTmp != "null") {
            country = strTmp;
        }
        strTmp = jsonObject.optString("province");
        province = "";
        if (strTmp != "null") {
            province = strTmp;
        }
        strTmp = jsonObject.optString("city");
        if (strTmp != "null") {
            // city, like address, email, birthday and weixinId, has no reset, so when the check
            // fails it keeps its previous value, which is null on a fresh instance.
            city = strTmp;
        }
        strTmp = jsonObject.optString("county");
        county = "";
        if (strTmp != "null") {
            county = strTmp;
        }
        strTmp = jsonObject.optString("address");
        if (strTmp != "null") {
            address = strTmp;
        }
        health1 = jsonObject.optInt("health1");
        health2 = jsonObject.optInt("health2");
        health3 = jsonObject.optInt("health3");
        health4 = jsonObject.optInt("health4");
        health5 = jsonObject.optInt("health5");
        health6 = jsonObject.optInt("health6");
        strTmp = jsonObject.optString("email");
        if (strTmp != "null") {
            email = strTmp;
        }
        sex = jsonObject.optInt("sex");
        height = jsonObject.optInt("height");
        strTmp = jsonObject.optString("birthday");
        if (strTmp != "null") {
            birthday = strTmp;
        }
        strTmp = jsonObject.optString("weixin_id");
        if (strTmp != "null") {
            weixinId = strTmp;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With org.json, put with a null value stores no key, so string fields that are still
        // null, such as city on a fresh instance, are left out of the output.
        jsonObject.put("uid", uId);
        jsonObject.put("user_name", userName);
        jsonObject.put("head_img_url", headImgUrl);
        jsonObject.put("add_time", addTime);
        jsonObject.put("last_login", lastLogin);
        jsonObject.put("last_time", lastTime);
        jsonObject.put("last_ip", lastIp);
        jsonObject.put("country", country);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("county", county);
        jsonObject.put("address", address);
        jsonObject.put("health1", health1);
        jsonObject.put("health2", health2);
        jsonObject.put("health3", health3);
        jsonObject.put("health4", health4);
        jsonObject.put("health5", health5);
        jsonObject.put("health6", health6);
        jsonObject.put("email", email);
        jsonObject.put("sex", sex);
        jsonObject.put("height", height);
        jsonObject.put("birthday", birthday);
        jsonObject.put("weixin_id", weixinId);

        return jsonObject;
    }
}
