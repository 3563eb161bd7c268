package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.popup.PageNavigator;

/**
 * Opens the reply page aimed at one reply, under the same forbidUntil rule as
 * PostReplyItemClickListener.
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
        if (FriendStore.getSelfInfo().forbidUntil != -1
                && System.currentTimeMillis() / 1000 > FriendStore.getSelfInfo().forbidUntil) {
            PageNavigator.pushPage(reply.id, adapter.postView.post.forumId);
        } else {
            adapter.postView.showToast(StringIds.etoast_send_post_or_reply_forbid);
        }
    }
}
