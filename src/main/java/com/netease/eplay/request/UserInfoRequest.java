package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's public info; user id 0 means the logged-in user. The reply is a UserInfoResponse.
 */
public class UserInfoRequest extends Request {
    public static final int TYPE = 18;
    int userId;

    public UserInfoRequest(int userId) {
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
