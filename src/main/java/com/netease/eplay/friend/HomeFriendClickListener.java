package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.Friend;
import com.netease.eplay.popup.PageNavigator;

/**
 * Opens the info page of a friend icon in the home page's bottom row.
 */
class HomeFriendClickListener implements View.OnClickListener {
    private final Friend friend;
    final HomePageView owner;

    HomeFriendClickListener(HomePageView page, Friend friend) {
        this.owner = page;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.pushUserInfoPage(friend.userId);
    }
}
