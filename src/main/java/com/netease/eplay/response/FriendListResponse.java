/*
 * Builds the friend list from the reply's Friend array through Friend.listFromJson.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.Friend;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * A user's friends.
 */
public class FriendListResponse extends ServerMessage {
    public static final int TYPE = 30;
    public ArrayList friends;

    public FriendListResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // If the JSON is bad or has no Friend array, the exception is logged and friends stays
            // null, not empty.
            friends = Friend.listFromJson(jsonObject.getJSONArray("Friend"));
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
