package com.netease.eplay.messaging;

/** Whether every request sent has had its reply; replies are matched to requests by type only. */
public final class Replies {
	public static boolean allIn() {
		return MessageManager.getInstance().pendingRequests.isEmpty();
	}
}
