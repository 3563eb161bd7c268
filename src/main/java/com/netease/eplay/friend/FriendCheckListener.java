/*
 * Keeps the owning screen's selected-user set in step with a checkbox for one recommended friend.
 * Checking adds that friend's user id to the set, and unchecking removes it.
 */
package com.netease.eplay.friend;

import android.widget.CompoundButton;

import com.netease.eplay.content.Friend;

class FriendCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FriendRecommendAdapter adapter;
    private final Friend friend;

    FriendCheckListener(FriendRecommendAdapter adapter, Friend friend)
    {
        super();
        this.adapter = adapter;
        this.friend = friend;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The set is reached through adapter.owner, so every listener built with the same adapter
        // edits one shared collection.
        if(isChecked)
            adapter.owner.selectedUsers.add(friend.userId);
        else
            adapter.owner.selectedUsers.remove(friend.userId);
    }
}
