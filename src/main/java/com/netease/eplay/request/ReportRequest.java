package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a post (type 0) or a reply (type 1) as abusive. The reply is a ResultResponse.
 */
public class ReportRequest extends Request {
    public static final int TYPE = 26;
    int type;
    long id;

    public ReportRequest(int type, long id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Type", type);
        json.put("ID", id);
    }
}
