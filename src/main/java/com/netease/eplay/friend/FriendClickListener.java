/*
 * Click handler for one friend entry. A click pushes the user info page for that friend's stored
 * user id through PageNavigator.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.Friend;
import com.netease.eplay.popup.PageNavigator;

class FriendClickListener implements android.view.View.OnClickListener
{

    final FriendRecommendAdapter adapter;
    private final Friend friend;

    FriendClickListener(FriendRecommendAdapter adapter, Friend friend)
    {
        super();
        this.adapter = adapter;
        this.friend = friend;
    }

    public void onClick(View view)
    {
        PageNavigator.pushUserInfoPage(friend.userId);
    }
}
