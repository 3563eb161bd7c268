package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drops a friend request and refuses later ones from that user. No reply.
 */
public class BlockFriendRequest extends Request {
    public static final int TYPE = 24;
    int userId;

    public BlockFriendRequest(int userId) {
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
        return false;
    }
}
