// Stand-in for the RevMob ad SDK: no ad network; a fullscreen ad is received at once unless told the network fails.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {
	/** When set, created ads report that none was received, as a failed network would. */
	public static boolean networkDown = false;

	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		RevMobFullscreen ad = new RevMobFullscreen(listener);
		if (networkDown) {
			listener.onRevMobAdNotReceived("network unavailable");
		} else {
			listener.onRevMobAdReceived();
		}
		return ad;
	}
}
