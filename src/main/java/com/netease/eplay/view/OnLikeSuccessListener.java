package com.netease.eplay.view;

/**
 * Told by LikeView when the server accepted a like.
 */
public interface OnLikeSuccessListener {
    void onLikeSuccess();
}
