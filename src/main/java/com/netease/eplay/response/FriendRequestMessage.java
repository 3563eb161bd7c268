/*
 * Parses a pushed accepted-friend message: the whole JSON body, not a nested key, goes to
 * Friend.fromJson.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.Friend;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * A friend request accepted: the new friend.
 */
public class FriendRequestMessage extends ServerMessage {
    public static final int TYPE = 23;
    /**
     * Stays null when the body is not valid JSON or Friend.fromJson throws a JSONException.
     */
    public Friend friend;

    public FriendRequestMessage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            friend = Friend.fromJson(jsonObject);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
