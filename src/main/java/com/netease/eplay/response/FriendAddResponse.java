/*
 * Parses the result of one friend invite. The code and user id are read in order, and a parse
 * failure is logged.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Result of a friend request to one user: 0 sent, 11 already friends.
 */
public class FriendAddResponse extends ServerMessage {
    public static final int TYPE = 21;
    /**
     * Starts at -1, so a reply that fails before Ret is read stays apart from 0 and 11.
     */
    public int resultCode = -1;
    public int userId;

    public FriendAddResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            resultCode = jsonObject.getInt("Ret");
            // If Ret parses but UID is missing, userId stays 0.
            userId = jsonObject.getInt("UID");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
