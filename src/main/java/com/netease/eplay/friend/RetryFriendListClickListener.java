/*
 * Retry button for a failed friend-list load; it resends the request for the stored user and does
 * nothing when no user info was found.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.FriendListRequest;

class RetryFriendListClickListener implements View.OnClickListener
{
	final FriendListView owner;

	RetryFriendListClickListener(FriendListView owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		if (owner.userInfo != null) {
			FriendListRequest request = new FriendListRequest(owner.userInfo.userId);
			owner.sendRequest(request);
		}
	}

}
