package com.netease.eplay.data;

import com.netease.eplay.content.ReplyContent;

/**
 * The reply the reply page has just sent, kept until the post page it returns to takes it.
 */
public class PendingReplyStore {
    private static ReplyContent pending;

    public static synchronized void put(ReplyContent reply) {
        pending = reply;
    }

    public static synchronized boolean hasPending() {
        return pending != null;
    }

    /**
     * Returns the reply and forgets it, or null when there is none.
     */
    public static synchronized ReplyContent takePending() {
        ReplyContent reply = pending;
        pending = null;
        return reply;
    }
}
