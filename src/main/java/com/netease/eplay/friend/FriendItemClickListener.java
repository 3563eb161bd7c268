/*
 * Opens the user info page for the tapped friend. getItemAtPosition returns null for title and
 * summary rows, so those taps are skipped.
 */
package com.netease.eplay.friend;

import android.view.View;
import android.widget.AdapterView;

import com.netease.eplay.content.Friend;
import com.netease.eplay.popup.PageNavigator;

class FriendItemClickListener implements AdapterView.OnItemClickListener
{
	final FriendListView owner;

	FriendItemClickListener(FriendListView owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
        Friend friend = (Friend)owner.listView.getItemAtPosition(position);
		if (friend != null) {
			PageNavigator.pushUserInfoPage(friend.userId);
		}
	}
}
