package com.netease.eplay.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

/**
 * Screen facts of the host device.
 */
public final class DeviceUtils {

	/**
	 * True for a large or extra large screen.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isSmallScreen(Context context) {
		return !isTablet(context);
	}

	/**
	 * The display size in pixels, or null without an activity.
	 */
	public static Point getScreenSize(Activity activity) {
		if (activity == null) {
			return null;
		}
		Point p = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(p);
		return p;
	}

	public static boolean isPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation
				!= Configuration.ORIENTATION_LANDSCAPE;
	}
}
