package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page posts changed since lastUpdateTime (0 = all). The reply is a PostZoneListResponse.
 */
public class HomeDataRequest extends Request {
    public static final int TYPE = 41;
    long lastUpdateTime;

    public HomeDataRequest(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("UpdateTime", lastUpdateTime);
    }
}
