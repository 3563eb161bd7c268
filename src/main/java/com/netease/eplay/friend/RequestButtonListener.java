/*
 * Handles the accept, block and ignore buttons of one request row, telling them apart by view id.
 * Accept only sends its request. Block and ignore also drop the user from FriendStore at once,
 * copy the store's remaining requests into the page's list, close any open row and refresh the
 * adapter.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.data.FriendStore;
import com.netease.eplay.content.Friend;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.request.AcceptFriendRequest;
import com.netease.eplay.request.BlockFriendRequest;
import com.netease.eplay.request.IgnoreFriendRequest;

class RequestButtonListener implements View.OnClickListener {
    final FriendRequestView page;
    Friend friend;

    RequestButtonListener(FriendRequestView page, Friend friend) {
        this.page = page;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdResources.acceptBtn) {
                page.sendRequest(new AcceptFriendRequest(friend.userId));
        } else if (viewId == IdResources.blockBtn) {
                page.sendRequest(new BlockFriendRequest(friend.userId));


                // The local list is rebuilt without waiting for the server reply. collapse runs
                // before notifyDataSetChanged because positions shift once a row is removed, and
                // the stored open position would otherwise point at another request.
                FriendStore.removeRequest(friend.userId);
                page.requests.clear();
                page.requests.addAll(FriendStore.getRequests());
                page.adapter.collapse();
                page.adapter.notifyDataSetChanged();
        } else if (viewId == IdResources.ignoreBtn) {
                page.sendRequest(new IgnoreFriendRequest(friend.userId));


                FriendStore.removeRequest(friend.userId);
                page.requests.clear();
                page.requests.addAll(FriendStore.getRequests());
                page.adapter.collapse();
                page.adapter.notifyDataSetChanged();
        }
    }
}
