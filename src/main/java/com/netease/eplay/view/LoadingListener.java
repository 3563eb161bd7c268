package com.netease.eplay.view;

/**
 * Told by MyListView when its footer asks for the next page.
 */
public interface LoadingListener {
    void onLoadMore();
}
