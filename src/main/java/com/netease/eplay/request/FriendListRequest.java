package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's friends; user id 0 means the logged-in user. The reply is a FriendListResponse.
 */
public class FriendListRequest extends Request {
    public static final int TYPE = 30;
    int userId;

    public FriendListRequest(int userId) {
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
