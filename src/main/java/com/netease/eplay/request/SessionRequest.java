package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session info of the given kind. The reply is a FriendUpdateMessage.
 */
public class SessionRequest extends Request {
    public static final int TYPE = 101;
    int type;

    public SessionRequest(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Type", type);
    }
}
