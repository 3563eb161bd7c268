/*
 * Resends the like list request for the owner's current page without changing it, once a send
 * failure has shown the retry view.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.UserLikeListRequest;

class UserLikeRetryClickListener implements View.OnClickListener {

	final UserLikeListView owner;

	UserLikeRetryClickListener(UserLikeListView userLikeListView) {
		owner = userLikeListView;
	}

	@Override
	public void onClick(View v) {
		owner.sendRequest(new UserLikeListRequest(owner.userId, owner.page));
	}

}
