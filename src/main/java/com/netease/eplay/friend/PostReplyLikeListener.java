package com.netease.eplay.friend;

import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.view.OnLikeSuccessListener;

/**
 * Bumps the reply's in-memory like count so later binds show it.
 */
class PostReplyLikeListener implements OnLikeSuccessListener {
    private final ReplyContent reply;
    final PostContentAdapter adapter;

    PostReplyLikeListener(PostContentAdapter adapter, ReplyContent reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onLikeSuccess() {
        reply.likeCount++;
    }
}
