package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.Friend;
import com.netease.eplay.popup.PageNavigator;

class FriendClickListener implements android.view.View.OnClickListener
{

    final FriendListAdapter2 adapter;
    private final Friend friend;

    FriendClickListener(FriendListAdapter2 friendlistadapter2, Friend uinfo)
    {
        super();
        adapter = friendlistadapter2;
        friend = uinfo;
    }

    public void onClick(View view)
    {
        PageNavigator.pushUserInfoPage(friend.userId);
    }
}
