package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the likes a user's posts got. The reply is a UserLikeListResponse.
 */
public class UserLikeListRequest extends Request {
    public static final int TYPE = 20;
    int userId;
    int pageIndex;

    public UserLikeListRequest(int userId, int pageIndex) {
        this.userId = userId;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("UID", userId);
        json.put("Index", pageIndex);
    }
}
