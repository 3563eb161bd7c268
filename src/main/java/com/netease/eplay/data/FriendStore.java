package com.netease.eplay.data;

import com.netease.eplay.content.Friend;
import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.content.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The logged-in user's own info, friends, pending friend requests to them, users they have sent
 * a request to, and the unread notice count. Used on the main thread only.
 */
public final class FriendStore {
    private static SelfInfo selfInfo;
    private static ArrayList friends = new ArrayList(); // Friend
    private static ArrayList requests = new ArrayList(); // Friend
    private static HashSet invited = new HashSet(); // user ids
    private static int unreadCount;

    public static SelfInfo getSelfInfo() {
        return selfInfo;
    }

    /**
     * Another user's login drops what the store held for the previous one.
     */
    public static void setSelfInfo(SelfInfo info) {
        if (selfInfo == null || info == null || selfInfo.userId != info.userId) {
            friends.clear();
            requests.clear();
            invited.clear();
            unreadCount = 0;
        }
        selfInfo = info;
    }

    public static boolean isSelf(int userId) {
        return selfInfo != null && selfInfo.userId == userId;
    }

    /**
     * A search keyword is a user name.
     */
    public static boolean isSelf(String name) {
        return selfInfo != null && name.equals(selfInfo.name);
    }

    public static ArrayList getFriends() {
        return friends;
    }

    public static void updateFriends(ArrayList list) {
        friends = new ArrayList(list);
    }

    /**
     * An accepted request: the sender becomes a friend.
     */
    public static void addFriend(Friend friend) {
        removeRequest(friend.userId);
        if (!isFriend(friend.userId)) {
            friends.add(friend);
        }
    }

    public static boolean isFriend(UserInfo user) {
        return isFriend(user.userId);
    }

    private static boolean isFriend(int userId) {
        for (int i = 0; i < friends.size(); i++) {
            if (((Friend) friends.get(i)).userId == userId) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList getRequests() {
        return requests;
    }

    public static void setRequests(ArrayList list) {
        requests = list == null ? new ArrayList() : new ArrayList(list);
    }

    public static void removeRequest(int userId) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (((Friend) requests.get(i)).userId == userId) {
                requests.remove(i);
            }
        }
    }

    public static boolean hasPendingRequests() {
        return !requests.isEmpty();
    }

    public static void markInvited(int userId) {
        invited.add(Integer.valueOf(userId));
    }

    public static boolean isInvited(UserInfo user) {
        return invited.contains(Integer.valueOf(user.userId));
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}
