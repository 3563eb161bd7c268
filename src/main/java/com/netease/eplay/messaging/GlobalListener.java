package com.netease.eplay.messaging;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.FriendListResponse;
import com.netease.eplay.response.FriendRequestListMessage;
import com.netease.eplay.response.IndicatorMessage;
import com.netease.eplay.response.ServerMessage;

/**
 * Sees the pushes every page depends on before any other listener: the pending friend requests
 * (22) go into FriendStore, and a new-notice push (100) goes to the game's notification listener.
 * It is also the listener of the friend list (30) that ConnectionManager asks for at login.
 */
class GlobalListener implements MessageCallback {

    boolean accepts(int type) {
        return type == FriendRequestListMessage.TYPE || type == IndicatorMessage.TYPE;
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        if (type == FriendRequestListMessage.TYPE) {
            FriendStore.setRequests(((FriendRequestListMessage) msg).requests);
        } else if (type == FriendListResponse.TYPE) {
            FriendStore.updateFriends(((FriendListResponse) msg).friends);
        } else {
            RemoteApi.getInstance().notifyGame(msg);
        }
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode code) {
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
    }
}
