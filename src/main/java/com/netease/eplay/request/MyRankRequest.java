package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's place in a rank and zone with count entries around it. The reply is a ResultResponse.
 */
public class MyRankRequest extends Request {
    public static final int TYPE = 51;
    int rankId;
    int zoneId;
    int count;

    public MyRankRequest(int rankId, int zoneId, int count) {
        this.rankId = rankId;
        this.zoneId = zoneId;
        this.count = count;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("RankID", rankId);
        json.put("ZoneID", zoneId);
        json.put("Count", count);
    }
}
