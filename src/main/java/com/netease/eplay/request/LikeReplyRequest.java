package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Likes a reply (an id that Content.isLikeable rejects). The reply is an LikeReplyResponse.
 */
public class LikeReplyRequest extends Request {
    public static final int TYPE = 17;
    long replyId;

    public LikeReplyRequest(long replyId) {
        this.replyId = replyId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ID", replyId);
    }
}
