package com.netease.eplay.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new topic in a forum, with at most one uploaded image. The reply is a ThemeIdResponse.
 */
public class PostThemeRequest extends Request {
    public static final int TYPE = 12;
    int forumId;
    String title;
    String content;
    String imageId;

    public PostThemeRequest(int forumId, String title, String content, String imageId) {
        this.forumId = forumId;
        this.title = title;
        this.content = content;
        this.imageId = imageId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("ForumID", forumId);
        json.put("Title", title);
        json.put("Content", content);
        json.put("Images", imageId == null ? new JSONArray() : new JSONArray().put(imageId));
    }
}
