// Stand-in for the Marmalade engine's native side: Robolectric shadows of the bridges' native methods that record each call.
package com.ideaworks3d.marmalade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class EngineNatives {
	/** Each native call the engine received, as "name(arg, arg, ...)", in order. */
	public static final List<String> calls = new ArrayList<String>();

	static synchronized void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			call.append(i > 0 ? ", " : "").append(args[i]);
		}
		call.append(')');
		calls.add(call.toString());
		System.out.println("engine <- " + call);
	}

	/**
	 * These shadows replace the bridge's native engine callbacks: instead of reaching the engine,
	 * each call is printed and appended to calls for the tests to read.
	 */
	@Implements(className = "s3eRevMob")
	public static class RevMob {
		@Implementation protected static void native_onAdvertFetched() { record("native_onAdvertFetched"); }
		@Implementation protected static void native_onAdvertFetchFailed() { record("native_onAdvertFetchFailed"); }
		@Implementation protected static void native_onAdvertDismissed() { record("native_onAdvertDismissed"); }
		@Implementation protected static void native_onAdvertClicked() { record("native_onAdvertClicked"); }
	}

	@Implements(className = "com.BrareTia.BrareTia")
	public static class Uni {
		@Implementation
		protected void native_loginSuccessCallback(String uid, String deviceId, String session, String login_channel,
				String app_channel, String pay_channel, String platform, String udid, String sdk_version) {
			record("native_loginSuccessCallback", uid, deviceId, session, login_channel, app_channel, pay_channel,
					platform, udid, sdk_version);
		}
		@Implementation protected void native_logoutCallback(int type, int code) { record("native_logoutCallback", type, code); }
		@Implementation protected void native_dialogCloseCallback(int type, int code) { record("native_dialogCloseCallback", type, code); }
		@Implementation protected void native_gamepayCallback(String order) { record("native_gamepayCallback", order); }
		@Implementation protected void native_gameExitCallback() { record("native_gameExitCallback"); }
		@Implementation protected void native_darenUpdatedCallback(int code) { record("native_darenUpdatedCallback", code); }
		@Implementation protected void native_msgReceivedCallback() { record("native_msgReceivedCallback"); }
		@Implementation
		protected void native_bindSuccessCallback(String userId, String deviceId, String session) {
			record("native_bindSuccessCallback", userId, deviceId, session);
		}
	}

	@Implements(className = "EPlaySDK")
	public static class EPlay {
		@Implementation
		public static void EPlayCallback(String name, String param1, String param2) {
			record("EPlayCallback", name, param1, param2);
		}
	}
}
