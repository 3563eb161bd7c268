package com.netease.eplay.request;

/**
 * Friend recommendations, asked for when cross promotion is off. The reply is a
 * FriendRecommendResponse.
 */
public class FriendRecommendRequest extends Request {
    public static final int TYPE = 29;

    @Override
    public int getType() {
        return TYPE;
    }
}
