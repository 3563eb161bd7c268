package com.netease.eplay.data;

import com.netease.eplay.content.PostContent;

import java.util.HashMap;

/**
 * The latest like and reply counts of each post a page has opened, kept apart from the page's
 * own objects, so pages that list the post can show what the post page saw.
 */
public class ContentReporter {
    private static final HashMap<Long, int[]> counts = new HashMap<Long, int[]>();

    public static synchronized void cache(PostContent post) {
        counts.put(post.id, new int[]{post.likeCount, post.replyCount});
    }

    /**
     * Counts a like of a cached post. Likes of posts never cached are left to their pages.
     */
    public static synchronized void reportLike(long postId) {
        int[] postCounts = counts.get(postId);
        if (postCounts != null)
            postCounts[0]++;
    }
}
