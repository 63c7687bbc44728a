/*
 * Receives a finished request's url, its parsed JSON reply and an extra string.
 */
package com.nornerio.Framework.model;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public interface BusinessResponse {
    void OnMessageResponse(String url, JSONObject json, String optionalData) throws JSONException, UnsupportedEncodingException;
}
