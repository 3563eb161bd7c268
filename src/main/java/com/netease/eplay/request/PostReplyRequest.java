package com.netease.eplay.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to a post or to a reply, with at most one uploaded image. The reply is a
 * PostIdResponse.
 */
public class PostReplyRequest extends Request {
    public static final int TYPE = 14;
    long replyToId;
    String content;
    String imageId;

    public PostReplyRequest(long replyToId, String content, String imageId) {
        this.replyToId = replyToId;
        this.content = content;
        this.imageId = imageId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ID", replyToId);
        json.put("Content", content);
        json.put("Images", imageId == null ? new JSONArray() : new JSONArray().put(imageId));
    }
}
