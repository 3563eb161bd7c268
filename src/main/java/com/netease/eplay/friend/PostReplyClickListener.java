/*
 * Handles the page's new-reply button. Nothing happens until the post has loaded. After that it
 * opens the reply page for the post and its forum, or shows the forbid toast, depending on the
 * user's forbidUntil value.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.popup.PageNavigator;
import com.netease.eplay.device.StringIds;

class PostReplyClickListener implements View.OnClickListener {

    final PostContentView postView;

    PostReplyClickListener(PostContentView view) {
        postView = view;
    }

    @Override
    public void onClick(View view) {
        // Any exception raised while reading the user info or opening the page is logged and not
        // thrown.
        try {
            if (postView.post == null) {
                return;
            }

            // forbidUntil is compared in seconds. The page opens only when forbidUntil is not -1
            // and the current time is past it.
            if (FriendStore.getSelfInfo().forbidUntil != -1
                    && System.currentTimeMillis() / 1000 > FriendStore.getSelfInfo().forbidUntil) {
                PageNavigator.pushPage(postView.post.id, postView.post.forumId);
            } else {
                postView.showToast(StringIds.etoast_send_post_or_reply_forbid);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
