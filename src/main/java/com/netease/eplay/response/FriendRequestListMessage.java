/*
 * Parses a pushed list of pending friend requests: the "Requests" array of the JSON body goes
 * through Friend.listFromJson, and ServerMessage.parse builds it for TYPE.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.Friend;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Pushed list of every pending friend request to the logged-in user.
 */
public class FriendRequestListMessage extends ServerMessage {
    public static final int TYPE = 22;
    /**
     * Stays null if the body cannot be parsed or has no "Requests" array.
     */
    public ArrayList requests;

    public FriendRequestListMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            requests = Friend.listFromJson(jsonObject.getJSONArray("Requests"));
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
