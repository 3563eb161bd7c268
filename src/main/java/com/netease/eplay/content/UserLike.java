package com.netease.eplay.content;

/**
 * A like a user's post got: who gave it and when. The natural order is newest first.
 */
public class UserLike implements Comparable {
    public int userId;
    public String nickname;
    /** seconds */
    public long likeTime;
    public String photoUrl;

    @Override
    public int compareTo(Object another) {
        UserLike like = (UserLike) another;
        if (likeTime != like.likeTime) {
            return Long.compare(like.likeTime, likeTime);
        }
        return Integer.compare(userId, like.userId);
    }
}
