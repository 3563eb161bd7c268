package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Likes a post. The reply is an AddPostResponse.
 */
public class LikeRequest extends Request {
    public static final int TYPE = 16;
    long postId;

    public LikeRequest(long postId) {
        this.postId = postId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ID", postId);
    }
}
