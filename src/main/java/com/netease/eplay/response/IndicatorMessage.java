/*
 * Parses the pushed indicator state from the "State" key of the JSON body.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Pushed when something new waits for the logged-in user.
 */
public class IndicatorMessage extends ServerMessage {
    public static final int TYPE = 100;
    /**
     * Stays 0 if parsing fails, the same as a real state of 0.
     */
    public int state;

    public IndicatorMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing or non-numeric "State" throws and is only logged.
            state = jsonObject.getInt("State");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
