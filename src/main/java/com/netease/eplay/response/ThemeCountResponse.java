/*
 * Reads a post count and the type it refers to from the JSON reply.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 帖子计数
 */
public class ThemeCountResponse extends ServerMessage {

    public static final int TYPE = 40;
    public int themeType;
    public int themeCount;

    public ThemeCountResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt gives 0 when ThemeType is absent. ThemeCount is required, and if it is
            // missing themeCount also stays at 0, so a failed parse reads the same as a zero
            // count.
            themeType = jsonObject.optInt("ThemeType");
            themeCount = jsonObject.getInt("ThemeCount");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
