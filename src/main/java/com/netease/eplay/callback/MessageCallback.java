package com.netease.eplay.callback;

import com.netease.eplay.request.Request;
import com.netease.eplay.messaging.ErrorCode;
import com.netease.eplay.messaging.ErrorInfo;
import com.netease.eplay.response.ServerMessage;

import org.json.JSONException;

/**
 * Receives the results of requests: a server message, a failed send or a failed receive. Every
 * method may throw JSONException.
 */
public interface MessageCallback {
    /**
     * Called when a message is received from server.
     */
    void OnMessageReceived(int type, ServerMessage msg) throws JSONException;

    /**
     * Called when a message failed to be sent.
     */
    void OnMessageSendFailed(Request request, ErrorCode code) throws JSONException;

    /**
     * Called when recv failed.
     */
    void OnMessageRecvFailed(Request request, ErrorInfo error) throws JSONException;
}
