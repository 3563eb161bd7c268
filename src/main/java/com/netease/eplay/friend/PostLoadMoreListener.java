/*
 * Answers the list's load-more callback by requesting replies for the page's current pageIndex.
 * Because that index advances only after a full page, a short last page is requested again.
 */
package com.netease.eplay.friend;

import com.netease.eplay.request.ThemeReplyListRequest;
import com.netease.eplay.view.LoadingListener;

class PostLoadMoreListener implements LoadingListener {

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
