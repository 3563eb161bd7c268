/*
 * Uploads one score for a rank and zone under type 50. All three ints go into the payload as they
 * are.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a score to a rank and zone. The reply is a ResultResponse.
 */
public class SetRankScoreRequest extends Request {
    public static final int TYPE = 50;
    int rankId;
    int zoneId;
    int score;

    public SetRankScoreRequest(int rankId, int zoneId, int score) {
        this.rankId = rankId;
        this.zoneId = zoneId;
        this.score = score;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        // Key names must match the rank calls' JSON; MyRankRequest and WholeRankRequest use the
        // same RankID and ZoneID keys.
        json.put("RankID", rankId);
        json.put("ZoneID", zoneId);
        json.put("Score", score);
    }
}
