// Stand-in for NetEase's unified account and payment SDK: listener type.
package com.netease.ntunisdk.base;

public interface OnReceiveMsgListener {
	void onReceivedNotification();
}
