package com.netease.eplay.request;

import com.netease.eplay.messaging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A blocking request to the resource server: a JSON header and binary data (empty here).
 */
public abstract class ResourceRequest {
    private static final byte[] NO_DATA = new byte[0];

    /**
     * Puts this request's values into the JSON header.
     */
    protected abstract void fill(JSONObject json) throws JSONException;

    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            fill(json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json.toString();
    }

    public byte[] getData() {
        return NO_DATA;
    }

    /**
     * Milliseconds to wait for the reply.
     */
    public long getTimeout() {
        return 10000;
    }
}
