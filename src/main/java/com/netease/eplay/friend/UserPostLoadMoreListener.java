/*
 * Advances the owner's page before requesting the next page of posts; the owner steps the page
 * back if that page comes back empty.
 */
package com.netease.eplay.friend;

import com.netease.eplay.request.UserPostListRequest;
import com.netease.eplay.view.LoadingListener;

class UserPostLoadMoreListener
	implements LoadingListener {

	final UserPostListView owner;

	UserPostLoadMoreListener(UserPostListView userPostListView) {
		owner = userPostListView;
	}

	@Override
	public void onLoadMore() {
		owner.page = owner.page + 1;
		owner.sendRequest(new UserPostListRequest(owner.userId, owner.page));
	}

}
