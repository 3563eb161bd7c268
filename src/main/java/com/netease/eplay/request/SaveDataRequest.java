package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the game's data for the logged-in user. The reply is a ResultResponse.
 */
public class SaveDataRequest extends Request {
    public static final int TYPE = 53;
    String data;

    public SaveDataRequest(String data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Data", data);
    }
}
