/*
 * Calls notifyDataSetChanged on the page's adapter when run. PostContentView posts it after
 * merging a pending reply.
 */
package com.netease.eplay.friend;

class RefreshAdapterRunnable implements Runnable {

    final PostContentView postView;

    RefreshAdapterRunnable(PostContentView view) {
        postView = view;
    }

    @Override
    public void run() {
        postView.adapter.notifyDataSetChanged();
    }
}
