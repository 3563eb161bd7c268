package com.netease.eplay.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply to one of the logged-in user's posts or replies, with the post it belongs to.
 */
public class ReplyDynamic {
    public long postId;
    public ReplyContent reply;

    public static ReplyDynamic fromJson(JSONObject json) throws JSONException {
        ReplyDynamic dynamic = new ReplyDynamic();
        dynamic.postId = json.getLong("PostID");
        dynamic.reply = ReplyContent.fromJson(json);
        return dynamic;
    }
}
