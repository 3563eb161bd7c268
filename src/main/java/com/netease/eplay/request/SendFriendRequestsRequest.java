package com.netease.eplay.request;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks several users to be friends. One FriendAddResponse comes back per user.
 */
public class SendFriendRequestsRequest extends Request {
    public static final int TYPE = 21;
    HashSet userIds;

    public SendFriendRequestsRequest(HashSet userIds) {
        // copied: the caller clears its set right after sending
        this.userIds = new HashSet(userIds);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("UIDs", new JSONArray(userIds));
    }
}
