package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The topics under a topic (0 = the top level) and its pinned posts. The reply is a
 * ThemeListResponse.
 */
public class ThemeListRequest extends Request {
    public static final int TYPE = 13;
    int topicId;

    public ThemeListRequest(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ID", topicId);
    }
}
