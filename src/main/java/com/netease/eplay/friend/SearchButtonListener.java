package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.device.StringIds;
import com.netease.eplay.request.SearchFriendRequest;
import com.netease.eplay.view.MySearchView;

/**
 * Starts a friend search for the entered text.
 */
class SearchButtonListener implements MySearchView.OnSearchButtonClickListener {
    final FriendSearchView owner;

    SearchButtonListener(FriendSearchView page) {
        this.owner = page;
    }

    @Override
    public void onClick(View v) {
        String searchString = owner.searchView.getSearchString();
        // Empty text does nothing. The search box is cleared first, then searching for oneself
        // shows a toast instead of sending a request.
        if (searchString.length() > 0) {
            owner.clearSearchText();

            // send search friend request
            if (!FriendStore.isSelf(searchString)) {
                owner.sendRequest(new SearchFriendRequest(searchString));
            } else {
                owner.showToast(StringIds.etoast_friends_forbid_add_self);
            }
        }
    }
}
