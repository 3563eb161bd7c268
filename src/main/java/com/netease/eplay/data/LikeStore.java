package com.netease.eplay.data;

import java.util.HashSet;

/**
 * Ids of the posts and replies this client has liked, or been told it liked, in this process.
 */
public class LikeStore {
    private static final LikeStore INSTANCE = new LikeStore();
    private final HashSet<Long> likedIds = new HashSet<Long>();

    public static LikeStore getInstance() {
        return INSTANCE;
    }

    public synchronized void add(long id) {
        likedIds.add(id);
    }

    public synchronized boolean isLiked(long id) {
        return likedIds.contains(id);
    }
}
