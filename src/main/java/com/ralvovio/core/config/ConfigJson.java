/*
 * Turns a string map into JSON object text, in HashMap iteration order. JSONObject.put drops any
 * entry whose value is null.
 */
package com.ralvovio.core.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ConfigJson {

    public static String toJson(HashMap<String, String> config) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json.toString();
    }
}
