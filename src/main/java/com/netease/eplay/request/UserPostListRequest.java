/*
 * Fetches one page of a user's posts under type 19. The user id and page index are the whole
 * payload.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a user's posts. The reply is a TalkListResponse.
 */
public class UserPostListRequest extends Request {
    public static final int TYPE = 19;
    int userId;
    int pageIndex;

    public UserPostListRequest(int userId, int pageIndex) {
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
        // Page index under Index, the same key that the other paged requests here use.
        json.put("Index", pageIndex);
    }
}
