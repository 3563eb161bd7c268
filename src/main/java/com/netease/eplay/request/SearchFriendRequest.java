package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks a user up by name and, when found, asks them to be a friend. The reply is a FriendSearchResponse.
 */
public class SearchFriendRequest extends Request {
    public static final int TYPE = 31;
    public String keyword;

    public SearchFriendRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Keyword", keyword);
    }
}
