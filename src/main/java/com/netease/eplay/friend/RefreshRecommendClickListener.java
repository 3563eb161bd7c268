/*
 * Retry button for a failed recommendation load: each click sends a fresh recommendation request
 * through the view.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.FriendRecommendRequest;

class RefreshRecommendClickListener implements View.OnClickListener
{
	final FriendRecommendView owner;

	RefreshRecommendClickListener(FriendRecommendView owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		FriendRecommendRequest request = new FriendRecommendRequest();
		owner.sendRequest(request);
	}

}
