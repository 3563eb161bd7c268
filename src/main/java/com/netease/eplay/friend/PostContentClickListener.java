package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.popup.PageNavigator;

/**
 * Opens the page of the author of a post or reply: the user tab for oneself, else the user's info.
 */
class PostContentClickListener implements View.OnClickListener {
    final PostContentView postView;
    private final int authorId;

    PostContentClickListener(PostContentView view, PostContent post) {
        postView = view;
        authorId = post.authorId;
    }

    PostContentClickListener(PostContentView view, ReplyContent reply) {
        postView = view;
        authorId = reply.authorId;
    }

    @Override
    public void onClick(View view) {
        if (FriendStore.isSelf(authorId)) {
            PageNavigator.pushPage(false);
        } else {
            PageNavigator.pushUserInfoPage(authorId);
        }
    }
}
