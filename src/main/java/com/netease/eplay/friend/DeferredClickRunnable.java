/*
 * Wraps a click listener and its target view as a Runnable, so running it later calls onClick with
 * that view; the owner is only stored.
 */
package com.netease.eplay.friend;

import android.view.View;

class DeferredClickRunnable implements Runnable {

	final FriendRecommendView owner;
	private final View.OnClickListener listener;
	private final View view;

	DeferredClickRunnable(FriendRecommendView quickAddFriendView, View.OnClickListener onClickListener, View view1) {
		owner = quickAddFriendView;
		listener = onClickListener;
		view = view1;
	}

	@Override
	public void run() {
		listener.onClick(view);
	}
}
