/*
 * Handles the accept, block and ignore buttons of one request row, telling them apart by view id.
 * Accept only sends its request. Block and ignore also drop the request from FriendStore at once
 * and rebuild the view's requests list.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.Friend;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.request.AcceptFriendRequest;
import com.netease.eplay.request.BlockFriendRequest;
import com.netease.eplay.request.IgnoreFriendRequest;
import com.netease.eplay.device.IdResources;

class RequestButtonClickListener implements View.OnClickListener
{
	final FriendListView owner;
    Friend friend;

    RequestButtonClickListener(FriendListView owner, Friend friend) {
        this.owner = owner;
        this.friend = friend;
    }

    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == IdResources.acceptBtn) {

            AcceptFriendRequest request = new AcceptFriendRequest(friend.userId);
            owner.sendRequest(request);

        } else if (viewId == IdResources.blockBtn) {

            BlockFriendRequest request = new BlockFriendRequest(friend.userId);
            owner.sendRequest(request);
            FriendStore.removeRequest(friend.userId);

            owner.requests.clear();
            owner.requests.addAll(FriendStore.getRequests());

            // Collapse before notifying, since the removal shifts rows and the stored position
            // would otherwise open the next request.
            owner.adapter.collapseExpanded();
            owner.adapter.notifyDataSetChanged();

        } else if (viewId == IdResources.ignoreBtn) {

            IgnoreFriendRequest request = new IgnoreFriendRequest(friend.userId);
            owner.sendRequest(request);
            FriendStore.removeRequest(friend.userId);

            owner.requests.clear();
            owner.requests.addAll(FriendStore.getRequests());

            owner.adapter.collapseExpanded();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
