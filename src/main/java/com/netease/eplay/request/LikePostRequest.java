/*
 * Likes one post by its long id under type 16. The payload is just that id.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Likes a post. The reply is an LikePostResponse.
 */
public class LikePostRequest extends Request {
    public static final int TYPE = 16;
    long postId;

    public LikePostRequest(long postId) {
        this.postId = postId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        // The post id is the only field in the payload.
        json.put("ID", postId);
    }
}
