/*
 * Resends the reply-list request for the current pageIndex. PostContentView sets it on the retry
 * view when a response fails before the post has loaded.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.ThemeReplyListRequest;

class RetryClickListener implements View.OnClickListener {

    final PostContentView postView;

    RetryClickListener(PostContentView view) {
        postView = view;
    }

    @Override
    public void onClick(View v) {
        ThemeReplyListRequest request = new ThemeReplyListRequest(postView.postId, postView.pageIndex);
        postView.sendRequest(request);
    }
}
