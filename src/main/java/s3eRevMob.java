/*
 * Wraps a fullscreen ad library for native code. s3eRevMobStart starts the session on the UI
 * thread, and s3eRevMobRequestAd creates a fullscreen ad there with a listener that forwards
 * events to four static native methods. isAdReady tracks whether a fetched ad is waiting to be
 * shown: each request and each show clear it, and only the ad-received event sets it.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

class s3eRevMob
{
	private static final String LOG_TAG = "REVMOB";
	private RevMob revmob;
	private RevMobFullscreen fullscreenAd;

	/**
	 * Written from listener callbacks and read by s3eRevMobIsAdAvailable.
	 */
	boolean isAdReady = false;

	public void s3eRevMobStart(final String appId)
	{
		Log.d(LOG_TAG, String.format("s3eRevMobStart(%s)", appId));
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			// revmob is assigned later on the UI thread. s3eRevMobRequestAd uses it on the UI
			// thread too, so a request made after the start runs after this runnable.
			public void run() { revmob = RevMob.start(LoaderActivity.m_Activity, appId); }
		});
	}

	public void s3eRevMobSetDebugMode()
	{
	}

	public void s3eRevMobRequestAd()
	{
		// Cleared before the new ad is created, so an earlier ad reads as unavailable until the
		// new one arrives.
		isAdReady = false;
		RevMobAdsListener listener = new RevMobAdsListener() {

		    @Override
		    public void onRevMobAdReceived() {
			    Log.d(LOG_TAG, "onReceived");
			    isAdReady = true;
			    native_onAdvertFetched();
			}

		    @Override
		    public void onRevMobAdNotReceived(String message) {
	            Log.d(LOG_TAG, "onNotReceived");
			    // A failed fetch leaves isAdReady false.
			    native_onAdvertFetchFailed();
		    }

		    @Override
		    public void onRevMobAdDisplayed() {
	            Log.d(LOG_TAG, "onAdDisplayed");
		    }

		    @Override
		    public void onRevMobAdDismiss() {
	            Log.d(LOG_TAG, "onDismissed");
			    native_onAdvertDismissed();
		    }

		    @Override
		    public void onRevMobAdClicked() {
	            Log.d(LOG_TAG, "onClicked");
			    native_onAdvertClicked();
		    }
		};
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			// fullscreenAd is assigned only when this runnable runs, so until then
			// s3eRevMobIsAdAvailable returns false.
			public void run() { fullscreenAd = revmob.createFullscreen(LoaderActivity.m_Activity, listener); }
		});
	}

	public boolean s3eRevMobIsAdAvailable()
	{
		if (null != fullscreenAd) return isAdReady;
		else return false;
	}

	public void s3eRevMobShowAd()
	{
		// fullscreenAd must already exist, so the caller checks s3eRevMobIsAdAvailable before
		// calling this.
		fullscreenAd.show();
        isAdReady = false;
	}

    private static native void native_onAdvertFetched();
    private static native void native_onAdvertFetchFailed();
    private static native void native_onAdvertDismissed();
    private static native void native_onAdvertClicked();
}
