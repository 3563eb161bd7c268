/*
 * Raises a post's in-memory like count when its LikeView reports a successful like, so a later
 * bind of that post reads the new count.
 */
package com.netease.eplay.friend;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.view.OnLikeSuccessListener;

class PostLikeListener implements OnLikeSuccessListener {

    private final PostContent post;
    final PostContentAdapter adapter;

    PostLikeListener(PostContentAdapter adapter, PostContent post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onLikeSuccess() {
        post.likeCount++;
    }
}
