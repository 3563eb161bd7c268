package com.netease.eplay.request;

import java.util.Collections;
import java.util.HashSet;

/**
 * Asks one user to be a friend. The reply is a FriendAddResponse.
 */
public class InviteFriendRequest extends SendFriendRequestsRequest {

    public InviteFriendRequest(int userId) {
        super(new HashSet(Collections.singleton(Integer.valueOf(userId))));
    }
}
