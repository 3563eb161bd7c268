/*
 * Resolves resource ids of the host app by name and type. init stores the context's resources and
 * package name, getResourceId queries them, and reset clears them. The resource-id classes call
 * getResourceId from static initializers, so init must run before they load.
 */
package com.netease.eplay.device;

import android.content.Context;
import android.content.res.Resources;

import com.netease.eplay.messaging.Logger;

import java.lang.reflect.Field;

/**
 * Looks up resource ids of the host package by name.
 */
public final class ResourceLookup {

	private static Resources resources = null;
	private static String packageName = null;
	
	public static void reset() {
		resources = null;
		packageName = null;
	}

	public static void init(Context context) {
		if (context != null) {
			resources = context.getResources();
			packageName = context.getPackageName();
			Logger.logInfo(packageName);
			try {

				// This only probes for the package's R class. A missing one is logged and init
				// still completes.
				Class.forName(packageName + ".R");
			} catch (Exception e) {
				Logger.logWarning("No R class");
			}
		}
	}
	
	/**
	 * This reads a public int[] field named key from R$styleable by reflection. It returns null if
	 * the field is absent or on any error.
	 */
	private static final int[] findStyleableIds(String key) {
		try {
			Class<?> c = Class.forName(packageName + ".R$styleable");
			Field[] fields = c.getFields();
			for (Field field : fields) {
				if (field.getName().equals(key)) {
					return (int[])field.get(null);
				}
			}
		} catch (Throwable t) {
			Logger.logWarning("Styleable id array of " + key + " could not be found");
		}
		return null;
    }

	static final int getResourceId(String key, String type) {
		int rval = 0;
		// Before init, or after reset, this branch is skipped and the result is 0.
		if (resources != null && packageName != null) {

			try {
				rval = resources.getIdentifier(key, type, packageName);
			} catch (Throwable t) {
				Logger.logWarning("id of " + key + " could not be found");
				rval = 0;
			}
		}

		// getIdentifier also returns 0 for an unknown name, so every failure path is logged here.
		if (rval == 0) {
			Logger.logWarning("Resources id of " + key + " is 0");
		}

		return rval;
	}
}
