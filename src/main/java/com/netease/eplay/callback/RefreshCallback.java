package com.netease.eplay.callback;

/**
 * Told once when the logged-in user's own info has arrived; ConnectionManager then drops it.
 */
public interface RefreshCallback {
    void onRefresh();
}
