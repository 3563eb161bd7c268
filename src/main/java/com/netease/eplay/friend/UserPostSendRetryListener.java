/*
 * After the post list request failed to send, resends it for the owner's current userId and page
 * without changing the page.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.UserPostListRequest;

class UserPostSendRetryListener implements View.OnClickListener {

	final UserPostListView owner;

	UserPostSendRetryListener(UserPostListView userPostListView) {
		owner = userPostListView;
	}

	@Override
	public void onClick(View v) {
		owner.sendRequest(new UserPostListRequest(owner.userId, owner.page));
	}

}
