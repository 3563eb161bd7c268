/*
 * Parses the server's refusal of a request. If the JSON fails to parse, the error is logged and
 * both fields stay 0. isError, getErrorMessageType and getErrorCode expose the refusal to callers.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * The server's refusal of a request: the request's type and an error code.
 */
public class ErrorResponse extends ServerMessage {
    public static final int TYPE = 1;
    public int messageType;
    public int code;

    public ErrorResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // MsgType is the type of the refused request, so callers can match the error to what
            // they sent.
            messageType = jsonObject.getInt("MsgType");
            code = jsonObject.getInt("Ret");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public boolean isError() {
        return true;
    }

    @Override
    public int getErrorMessageType() {
        // Returns the refused request's type, not this message's own TYPE of 1.
        return messageType;
    }

    @Override
    public int getErrorCode() {
        return code;
    }
}
