package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.request.SearchFriendRequest;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.view.MySearchView;

class SearchClickListener implements MySearchView.OnSearchButtonClickListener
{
	final FriendRecommendView owner;

	SearchClickListener(FriendRecommendView owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		String searchString = owner.searchView.getSearchString();
		// Empty input does nothing. Otherwise the ticked users are cleared first, even when the
		// keyword is the user's own and no search is sent.
		if (searchString.length() > 0) {
			owner.clearSelection();

			if (!FriendStore.isSelf(searchString)) {
				owner.sendRequest(new SearchFriendRequest(searchString));
			} else {
				owner.showToast(StringIds.etoast_friends_forbid_add_self);
			}
		}
	}

}
