// Stand-in for NetEase's unified account and payment SDK: sign-in and billing with no service behind them.
package com.netease.ntunisdk.base;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lazily created singleton, cleared by destroyInst, records each game call by name in calls and
 * answers at once through the registered listener, ignoring the thread arguments. ntLogin logs in
 * only when nextLoginCode is 0, then sets UIN to 10001, 10002 and so on, with a matching session.
 * ntCheckOrder hands the order back unchanged, and ntOpenExitView confirms exit at once.
 * receiveNotification sets a flag that the next ntIsDarenUpdated reports and clears.
 */
public class SdkMgr {
	private static SdkMgr inst;

	/** Every call the game makes, by name, in order. */
	public final List<String> calls = new ArrayList<String>();
	/** The code the next login answers: 0 success, 12 relogin needed, anything else a failure. */
	public int nextLoginCode = 0;
	private final Map<String, String> props = new HashMap<String, String>();
	private boolean loggedIn;
	private boolean darenUpdated;
	private int accounts;
	private OnLoginDoneListener loginListener;
	private OnLogoutDoneListener logoutListener;
	private OnExitListener exitListener;
	private OnOrderCheckListener orderListener;
	private QueryFriendListener queryFriendListener;
	private OnReceiveMsgListener receiveMsgListener;

	public static SdkMgr getInst() {
		if (inst == null) {
			inst = new SdkMgr();
		}
		return inst;
	}

	public static void destroyInst() {
		inst = null;
	}

	public void setLoginListener(OnLoginDoneListener l, int thread) { loginListener = l; }
	public void setLogoutListener(OnLogoutDoneListener l, int thread) { logoutListener = l; }
	public void setExitListener(OnExitListener l, int thread) { exitListener = l; }
	public void setOrderListener(OnOrderCheckListener l, int thread) { orderListener = l; }
	public void setQueryFriendListener(QueryFriendListener l, int thread) { queryFriendListener = l; }
	public void setReceiveMsgListener(OnReceiveMsgListener l, int thread) { receiveMsgListener = l; }

	public void ntLogin() {
		calls.add("ntLogin");
		int code = nextLoginCode;
		if (code == 0) {
			loggedIn = true;
			props.put("UIN", String.valueOf(10000 + ++accounts));
			props.put("SESSION", "session-" + accounts);
			props.put("DEVICE_ID", "device-1");
		}
		if (loginListener != null) loginListener.loginDone(code);
	}

	public void ntLogout() {
		calls.add("ntLogout");
		loggedIn = false;
		if (logoutListener != null) logoutListener.logoutDone(0);
	}

	public boolean hasLogin() { return loggedIn; }

	/** Every order check answers unpaid: there is no billing service behind this stand-in. */
	public void ntCheckOrder(OrderInfo oi) {
		calls.add("ntCheckOrder");
		if (orderListener != null) orderListener.orderCheckDone(oi);
	}

	/** A notification arriving from the service, as a push would. */
	public void receiveNotification() {
		darenUpdated = true;
		if (receiveMsgListener != null) receiveMsgListener.onReceivedNotification();
	}

	public void ntIsDarenUpdated() {
		calls.add("ntIsDarenUpdated");
		boolean updated = darenUpdated;
		darenUpdated = false;
		if (queryFriendListener != null) queryFriendListener.onIsDarenUpdated(updated);
	}

	/** The stand-in's exit view is confirmed at once. */
	public void ntOpenExitView() {
		calls.add("ntOpenExitView");
		if (exitListener != null) exitListener.exitApp();
	}

	public void setPropStr(String key, String value) { props.put(key, value); }
	public String getPropStr(String key) { return props.get(key); }
	public String getChannel() { return "netease"; }
	public String getAppChannel() { return "netease"; }
	public String getPlatform() { return "ad"; }
	public String getUdid() { return props.get("DEVICE_ID"); }
	public String getSDKVersion(String channel) { return "1.0"; }

	public void ntGetAnnouncementInfo() { calls.add("ntGetAnnouncementInfo"); }
	public void ntGameLoginSuccess() { calls.add("ntGameLoginSuccess"); }
	public void ntOpenPauseView() { calls.add("ntOpenPauseView"); }
	public void ntOpenManager() { calls.add("ntOpenManager"); }
	public void ntCCStartService() { calls.add("ntCCStartService"); }
	public void ntCCStopService() { calls.add("ntCCStopService"); }
	public void exit() { calls.add("exit"); }
	public void handleOnStop() { calls.add("handleOnStop"); }
	public void handleOnPause() { calls.add("handleOnPause"); }
	public void handleOnResume() { calls.add("handleOnResume"); }
	public void handleOnActivityResult(int requestCode, int resultCode, Intent data) { calls.add("handleOnActivityResult"); }
}
