/*
 * Asks for recommended games. The payload holds one time value, and type 71 names both the frame
 * and its reply.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recommended games changed since lastUpdateTime (0 = all). The reply is a CrossPromotionResponse.
 */
public class CrossPromotionRequest extends Request {
    public static final int TYPE = 71;
    long lastUpdateTime;

    public CrossPromotionRequest(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        // Sent as a JSON number; a value of 0 asks for the full list.
        json.put("UpdateTime", lastUpdateTime);
    }
}
