/*
 * A click listener for one reply row's reply action that opens the reply page for that reply in
 * the post's forum, or shows the forbidden toast when NewPostReplyView.canPost refuses.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.popup.PageNavigator;

/**
 * Opens the reply page aimed at one reply, when NewPostReplyView.canPost allows it.
 */
class ReplyItemClickListener implements View.OnClickListener {
    private final ReplyContent reply;
    final PostContentAdapter adapter;

    ReplyItemClickListener(PostContentAdapter adapter, ReplyContent reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (NewPostReplyView.canPost()) {
            // Passes the reply's id as the target and the post's forumId, so adapter.postView.post
            // must be loaded when the row is clicked.
            PageNavigator.pushPage(reply.id, adapter.postView.post.forumId);
        } else {
            // The toast is shown by the post page that owns the adapter.
            adapter.postView.showToast(StringIds.etoast_send_post_or_reply_forbid);
        }
    }
}
