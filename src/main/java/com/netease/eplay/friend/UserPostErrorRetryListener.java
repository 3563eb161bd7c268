/*
 * After the post list failed to arrive, resends the request for the owner's current userId and
 * page, leaving the page unchanged.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.UserPostListRequest;

class UserPostErrorRetryListener implements View.OnClickListener {

	final UserPostListView owner;

	UserPostErrorRetryListener(UserPostListView userPostListView) {
		owner = userPostListView;
	}

	@Override
	public void onClick(View v) {
		owner.sendRequest(new UserPostListRequest(owner.userId, owner.page));
	}

}
