package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts a friend request from a user. The reply is a FriendRequestMessage.
 */
public class AcceptFriendRequest extends Request {
    public static final int TYPE = 23;
    int userId;

    public AcceptFriendRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("UID", userId);
    }
}
