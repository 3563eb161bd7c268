/*
 * Drops one user's friend request by user id under type 25 and expects nothing back.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drops a friend request. No reply.
 */
public class IgnoreFriendRequest extends Request {
    public static final int TYPE = 25;
    int userId;

    public IgnoreFriendRequest(int userId) {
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

    @Override
    public boolean needsResponse() {
        // False marks this request as one whose reply is not awaited.
        return false;
    }
}
