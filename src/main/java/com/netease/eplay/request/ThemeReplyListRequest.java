package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page (10 replies, 0-based) of a post's replies. The reply is a ThemeReplyListResponse.
 */
public class ThemeReplyListRequest extends Request {
    public static final int TYPE = 15;
    long postId;
    int pageIndex;

    public ThemeReplyListRequest(long postId, int pageIndex) {
        this.postId = postId;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ID", postId);
        json.put("Index", pageIndex);
    }
}
