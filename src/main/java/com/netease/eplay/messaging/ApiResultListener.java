package com.netease.eplay.messaging;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.open.EPlaySDKListener;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;

/**
 * Hands the result of one RemoteApi request to the game: the reply's JSON, or {"Error":code} with
 * the ErrorCode of a failed send or the code of the server's error reply.
 */
class ApiResultListener implements MessageCallback {
    private final EPlaySDKListener listener;

    ApiResultListener(EPlaySDKListener listener) {
        this.listener = listener;
    }

    private void answer(String msg) {
        if (listener != null) {
            listener.onGetMessage(msg);
        }
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        answer(msg.toJson());
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode code) {
        answer("{\"Error\":" + code.getCode() + "}");
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
        answer("{\"Error\":" + error.getCode() + "}");
    }
}
