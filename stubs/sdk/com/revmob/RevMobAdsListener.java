// Stand-in for the RevMob ad SDK's listener type.
package com.revmob;

public interface RevMobAdsListener {
	void onRevMobAdReceived();
	void onRevMobAdNotReceived(String message);
	void onRevMobAdDisplayed();
	void onRevMobAdDismiss();
	void onRevMobAdClicked();
}
