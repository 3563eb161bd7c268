package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page (10, 0-based) of the replies to the logged-in user's posts and replies, newest first.
 * The reply is a ReplyDynamicListResponse.
 */
public class ReplyDynamicListRequest extends Request {
    public static final int TYPE = 99;
    int type;
    int pageIndex;

    public ReplyDynamicListRequest(int type, int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Type", type);
        json.put("Index", pageIndex);
    }
}
