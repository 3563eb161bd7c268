/*
 * Parses the pushed count of unread notices from the "Count" key of the JSON body.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Count of unread notices of the logged-in user.
 */
public class FriendUpdateMessage extends ServerMessage {
    public static final int TYPE = 101;
    /**
     * Stays 0 on a parse failure, so a failure reads the same as a real count of zero.
     */
    public int count;

    public FriendUpdateMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // org.json also accepts a numeric string here, such as "3".
            count = jsonObject.getInt("Count");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
