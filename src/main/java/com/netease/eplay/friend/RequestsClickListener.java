/*
 * Opens the request page from the tablet summary row, handing it the list view's own requests
 * list.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.popup.PageNavigator;

class RequestsClickListener implements View.OnClickListener
{
	final FriendListAdapter owner;

	RequestsClickListener(FriendListAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		PageNavigator.pushPage(owner.owner.requests);
	}

}
