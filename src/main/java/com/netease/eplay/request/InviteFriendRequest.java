package com.netease.eplay.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks one user to be a friend. The reply is a FriendAddResponse.
 */
public class InviteFriendRequest extends Request {
    public static final int TYPE = 21;
    int userId;

    public InviteFriendRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("UIDs", new JSONArray().put(userId));
    }
}
