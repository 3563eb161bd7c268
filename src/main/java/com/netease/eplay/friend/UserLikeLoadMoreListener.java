/*
 * Advances the owner's page before requesting the next page of likes; the owner steps the page
 * back if that page comes back empty.
 */
package com.netease.eplay.friend;

import com.netease.eplay.request.UserLikeListRequest;
import com.netease.eplay.view.LoadingListener;

class UserLikeLoadMoreListener
	implements LoadingListener {

	final UserLikeListView owner;

	UserLikeLoadMoreListener(UserLikeListView userLikeListView) {
		owner = userLikeListView;
	}

	@Override
	public void onLoadMore() {
		owner.page = owner.page + 1;
		owner.sendRequest(new UserLikeListRequest(owner.userId, owner.page));
	}

}
