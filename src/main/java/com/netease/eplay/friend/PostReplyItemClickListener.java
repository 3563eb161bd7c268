/*
 * Handles a click on the post row's reply counter with the same forbidUntil check as the new-reply
 * button. It opens the reply page for the bound post, or shows the forbid toast through the
 * adapter's page.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.device.StringIds;

class PostReplyItemClickListener implements View.OnClickListener {

    private final PostContent post;
    final PostContentAdapter adapter;

    PostReplyItemClickListener(PostContentAdapter adapter, PostContent post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // This listener has no loaded-post check and no try/catch, because the post comes from the
        // row that was bound.
        if (FriendStore.getSelfInfo().forbidUntil != -1
                && System.currentTimeMillis() / 1000 > FriendStore.getSelfInfo().forbidUntil) {
            PageNavigator.pushPage(post.id, post.forumId);
        } else {
            adapter.postView.showToast(StringIds.etoast_send_post_or_reply_forbid);
        }
    }
}
