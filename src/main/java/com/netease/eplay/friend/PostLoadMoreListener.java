package com.netease.eplay.friend;

import com.netease.eplay.request.ThemeReplyListRequest;
import com.netease.eplay.view.OnLoadMoreListener;

/**
 * Requests postView.pageIndex, which advances only after a full page, so a short page is fetched
 * again.
 */
class PostLoadMoreListener implements OnLoadMoreListener {

    final PostContentView postView;

    PostLoadMoreListener(PostContentView view) {
        this.postView = view;
    }

    @Override
    public void onLoadMore() {
        ThemeReplyListRequest request = new ThemeReplyListRequest(postView.postId, postView.pageIndex);
        postView.sendRequest(request);
    }
}
