/*
 * Resends the user info request for the owning view's userId when the retry view is clicked.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.UserInfoRequest;

class UserInfoRetryClickListener implements View.OnClickListener {

	final UserInfoView owner;

	UserInfoRetryClickListener(UserInfoView userInfoView) {
		owner = userInfoView;
	}

	@Override
	public void onClick(View v) {
		owner.sendRequest(new UserInfoRequest(owner.userId));
	}

}
