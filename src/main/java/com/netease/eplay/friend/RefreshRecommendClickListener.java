package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.CrossPromotionSkipRequest;

/**
 * Retry action that resends the recommendation request made in initViews.
 */
class RefreshRecommendClickListener implements View.OnClickListener
{
	final FriendRecommendView owner;

	RefreshRecommendClickListener(FriendRecommendView owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CrossPromotionSkipRequest request = new CrossPromotionSkipRequest();
		owner.sendRequest(request);
	}

}
