package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * count entries of a rank and zone from the 0-based start. The reply is a ResultResponse.
 */
public class WholeRankRequest extends Request {
    public static final int TYPE = 52;
    int rankId;
    int zoneId;
    int start;
    int count;

    public WholeRankRequest(int rankId, int zoneId, int start, int count) {
        this.rankId = rankId;
        this.zoneId = zoneId;
        this.start = start;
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
        json.put("Start", start);
        json.put("Count", count);
    }
}
