/*
 * Keeps three kinds of data in the host's private eplay_cache preferences: the home reply JSON,
 * the cross-promotion reply JSON and per-user first-login flags. The JSON strings are stored as
 * they are and parsed into response objects again on each read. Getters return null or false for
 * anything never saved.
 */
package com.netease.eplay.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.response.CrossPromotionResponse;
import com.netease.eplay.response.PostZoneListResponse;

/**
 * Keeps the last home page and cross promotion replies, and which users have seen the first login
 * dialog, in the host's shared preferences so they outlive the process.
 */
public final class HomeDataCache {
    private static final String HOME = "home";
    private static final String CROSS_PROMOTION = "cross_promotion";

    /**
     * Looked up again on every call, so the application context must already be set.
     */
    private static SharedPreferences prefs() {
        return ResourceUtil.getAppContext().getSharedPreferences("eplay_cache", Context.MODE_PRIVATE);
    }

    public static PostZoneListResponse getHomeData() {
        String json = prefs().getString(HOME, null);
        // Null until saveHomeData has run once; otherwise the stored string is parsed again.
        return json == null ? null : new PostZoneListResponse(json);
    }

    public static void saveHomeData(String json) {
        // commit writes synchronously and blocks the caller until the write finishes.
        prefs().edit().putString(HOME, json).commit();
    }

    public static CrossPromotionResponse getCrossPromotion() {
        String json = prefs().getString(CROSS_PROMOTION, null);
        return json == null ? null : new CrossPromotionResponse(json);
    }

    public static void saveCrossPromotion(String json) {
        prefs().edit().putString(CROSS_PROMOTION, json).commit();
    }

    public static boolean isFirstLoginShown(int userId) {
        // Keyed per user; for example, userId 42 uses key first_login_42, and an unseen key reads
        // as false.
        return prefs().getBoolean("first_login_" + userId, false);
    }

    public static void markFirstLoginShown(int userId) {
        prefs().edit().putBoolean("first_login_" + userId, true).commit();
    }
}
