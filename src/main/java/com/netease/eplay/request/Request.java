package com.netease.eplay.request;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.MessageManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every request sent on the main connection. The frame type is also the type of the
 * reply, so getType and getMessageType both return it. Equality is identity: sending the same
 * object twice to the same listener is a duplicate.
 */
public abstract class Request {
    private static final AtomicInteger nextId = new AtomicInteger();
    private final int id = nextId.incrementAndGet();
    private volatile long sendTime;

    public abstract int getType();

    /**
     * Puts this request's values into the JSON payload.
     */
    protected void fill(JSONObject json) throws JSONException {
    }

    public int getMessageType() {
        return getType();
    }

    /**
     * Frame id, unique in this process. The server echoes it in the reply.
     */
    public int getId() {
        return id;
    }

    /**
     * The JSON payload. It is read when the frame is encoded, so the timeout counts from here.
     */
    public String getContent() {
        sendTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fill(json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json.toString();
    }

    public boolean needsResponse() {
        return true;
    }

    public boolean isTimedOut() {
        return sendTime != 0 && System.currentTimeMillis() - sendTime > MessageManager.TIMEOUT_MS;
    }

    public String getName() {
        return getClass().getSimpleName();
    }
}
