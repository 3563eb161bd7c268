package com.netease.eplay.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply to a post or to another reply. Floors count from 1 within the post.
 */
public class ReplyContent extends Content {
    /** the post's id or the answered reply's id */
    public long replyToId;
    int floor;
    int replyToFloor;

    public static ReplyContent fromJson(JSONObject json) throws JSONException {
        ReplyContent reply = new ReplyContent();
        reply.read(json);
        reply.replyToId = json.optLong("ReplyToID");
        reply.floor = json.optInt("Floor");
        reply.replyToFloor = json.optInt("ReplyToFloor");
        return reply;
    }

    public int getFloor() {
        return floor;
    }

    /**
     * 0 when the reply answers the post itself.
     */
    public int getReplyToFloor() {
        return replyToFloor;
    }

    /**
     * 0-based position among the post's replies.
     */
    public int getIndex() {
        return floor - 1;
    }
}
