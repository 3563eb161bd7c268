package com.netease.eplay.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.netease.eplay.messaging.Logger;

/**
 * Reads resources by the ids the *Ids classes look up. A missing resource is logged and read as
 * 0 or null, like a missing name in ResourceLookup.
 */
public final class ResourceUtil {
	private static Context context = null;

	/**
	 * Keeps the host Activity that EPlay.init was given.
	 */
	public static void init(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

	public static Context getAppContext() {
		return context == null ? null : context.getApplicationContext();
	}

	public static Drawable getDrawable(int id) {
		try {
			return context.getResources().getDrawable(id);
		} catch (Exception e) {
			Logger.logWarning("drawable " + id + " could not be read");
			return null;
		}
	}

	public static int getColor(int id) {
		try {
			return context.getResources().getColor(id);
		} catch (Exception e) {
			Logger.logWarning("color " + id + " could not be read");
			return 0;
		}
	}

	public static String getString(int id) {
		try {
			return context.getResources().getString(id);
		} catch (Exception e) {
			Logger.logWarning("string " + id + " could not be read");
			return null;
		}
	}

	/**
	 * A dimen in px, dp or sp, or a plain float such as the eplay_*_weight fractions.
	 */
	public static float getDimension(int id) {
		try {
			TypedValue v = new TypedValue();
			context.getResources().getValue(id, v, true);
			return v.type == TypedValue.TYPE_FLOAT ? v.getFloat()
					: v.getDimension(context.getResources().getDisplayMetrics());
		} catch (Exception e) {
			Logger.logWarning("dimen " + id + " could not be read");
			return 0;
		}
	}

	public static int getDimenPixels(int id) {
		return Math.round(getDimension(id));
	}
}
