/*
 * Holds one remote command decoded from JSON: an action string, the raw param string, and a flat
 * map built from the param string's top-level keys. parseCommand is the entry point, and the
 * constructor fills the map only when the param string is non-empty.
 */
package com.baidu.tv.player.remote;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandData {
    public static final String ACTION = "action";
    public static final String PARAMS = "param";

    private String mAction;
    private String mParams;
    private HashMap<String, String> mMap = new HashMap<String, String>();

    public CommandData(String action, String data) {
        mAction = action;
        mParams = data;
        if (!TextUtils.isEmpty(mParams)) {
            parseParams(mParams);
        }
    }

    /**
     * Returns null when the input is null or is not valid JSON. Missing keys become empty strings
     * through optString, so {"action":"x"} yields action x with an empty map.
     */
    public static CommandData parseCommand(String jsonCommand) {
        CommandData commandData = null;
        if (jsonCommand != null) {
            try {
                JSONObject commandJson = new JSONObject(jsonCommand);
                if (commandJson != null) {
                    String action = commandJson.optString(ACTION);
                    String data = commandJson.optString(PARAMS);
                    commandData = new CommandData(action, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return commandData;
    }

    public String getAction() {
        return mAction;
    }

    public String getData() {
        return mParams;
    }

    public HashMap<String, String> getParams() {
        return mMap;
    }

    /**
     * Expects data to be a JSON object string itself; for example, a param of {"data":"abc"} gives
     * the map {data=abc}. Values are read with getString, so numbers come back as their text, and
     * a parse error partway through keeps the keys already added.
     */
    public void parseParams(String data) {
        try {
            JSONObject jsObj = new JSONObject(data);
            JSONArray names = jsObj.names();

            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String key = names.getString(i);
                    String value = jsObj.getString(key);
                    // Empty values are dropped, so a key holding "" is absent from the map rather
                    // than mapped to an empty string.
                    if (!TextUtils.isEmpty(value)) {
                        mMap.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setData(String data) {
        mParams = data;
    }

    /**
     * Replaces the map reference, so later getParams calls return the caller's map.
     */
    public void setParams(HashMap<String, String> map) {
        mMap = map;
    }

}
