// Stand-in for the RevMob SDK's fullscreen ad: show reports displayed, then dismissed.
package com.revmob.ads.fullscreen;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
	private final RevMobAdsListener listener;

	public RevMobFullscreen(RevMobAdsListener listener) {
		this.listener = listener;
	}

	public void show() {
		listener.onRevMobAdDisplayed();
		listener.onRevMobAdDismiss();
	}
}
