/*
 * Builds posts from server JSON: Content.read fills the shared fields, then the post's forum,
 * title and last reply time are added. The pinned flag comes from the caller, not the JSON.
 */
package com.netease.eplay.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post. The natural order is newest (highest id) first.
 */
public class PostContent extends Content implements Comparable {
    public int forumId;
    public String title;
    /** seconds */
    public long lastReplyTime;
    /** pinned at the top of its forum */
    public boolean top;

    public static PostContent fromJson(JSONObject json) throws JSONException {
        return parse(json, false);
    }

    public static PostContent parse(JSONObject json, boolean top) throws JSONException {
        PostContent post = new PostContent();
        post.read(json);
        post.forumId = json.optInt("ForumID");
        post.title = json.optString("Title", "");
        // Defaults to the release time, so read must run first; ReleaseTime 1000 with no
        // LastReplyTime gives 1000.
        post.lastReplyTime = json.optLong("LastReplyTime", post.releaseTime);
        post.top = top;
        return post;
    }

    @Override
    public int compareTo(Object another) {
        // Arguments are swapped for newest first: ids 5 and 9 sort as 9, 5.
        return Long.compare(((PostContent) another).id, id);
    }
}
