/*
 * Sends one friend request covering every ticked user, or asks the user to tick someone when
 * nothing is selected. After sending, the ticked users join sentUsers, the selection is cleared
 * and the list redrawn; the confirmation toast shows at once, without waiting for the server's
 * reply.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.request.SendFriendRequestsRequest;
import com.netease.eplay.device.StringIds;

class SendRequestClickListener implements View.OnClickListener
{
	final FriendRecommendView owner;

	SendRequestClickListener(FriendRecommendView owner) {
		this.owner = owner;
	}

	public void onClick(View view)
	{
		if (owner.selectedUsers == null || owner.selectedUsers.size() == 0) {
			owner.showToast(StringIds.etoast_friends_select_user);
		} else {
			owner.sendRequest(new SendFriendRequestsRequest(owner.selectedUsers));
			owner.sentUsers.addAll(owner.selectedUsers);
			owner.selectedUsers.clear();
			owner.adapter.notifyDataSetChanged();

			owner.showToast(StringIds.etoast_friends_already_sent);
		}
	}

}
