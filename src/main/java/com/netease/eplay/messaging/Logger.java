package com.netease.eplay.messaging;

import android.util.Log;

import com.netease.eplay.open.EPlayConfiguration;

/**
 * Log output of the SDK. Nothing is written unless the configuration AppConfig holds has isLogOn.
 * The level tells how detailed a line is: 1 for init and release, 5 for API calls, 10 for frames.
 */
public final class Logger {
    private static final String TAG = "EPlay";

    public static void log(int level, String msg) {
        EPlayConfiguration config = AppConfig.getInstance().getConfig();
        if (config != null && config.isLogOn) {
            Log.d(TAG, level + ": " + msg);
        }
    }

    public static void exception(Throwable t) {
        log(Log.ERROR, Log.getStackTraceString(t));
    }

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void info(int level, String msg) {
        log(level, msg);
    }

    public static void error(int level, String msg) {
        log(level, msg);
    }

    public static void error(Throwable t) {
        exception(t);
    }

    public static void logError(Throwable t) {
        exception(t);
    }

    public static void logException(Throwable t) {
        exception(t);
    }

    public static void logInfo(String msg) {
        log(Log.INFO, msg);
    }

    public static void logWarning(String msg) {
        log(Log.WARN, msg);
    }
}
