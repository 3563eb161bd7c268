package com.netease.eplay.friend;

import android.widget.CompoundButton;

import com.netease.eplay.content.Friend;

class FriendCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FriendListAdapter2 adapter;
    private final Friend friend;

    FriendCheckListener(FriendListAdapter2 friendlistadapter2, Friend uinfo)
    {
        super();
        adapter = friendlistadapter2;
        friend = uinfo;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
            adapter.owner.selectedUsers.add(friend.userId);
        else
            adapter.owner.selectedUsers.remove(friend.userId);
    }
}
