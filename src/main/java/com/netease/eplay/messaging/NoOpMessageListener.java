/*
 * A listener that ignores every callback. sendOnMainThread uses it in place of a null listener so
 * that sendRequest, which drops calls with no listener, still sends the request.
 */
package com.netease.eplay.messaging;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;

class NoOpMessageListener implements MessageCallback {
    final MessageManager manager;
    
    NoOpMessageListener(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void OnMessageReceived(int type, ServerMessage response) {

    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode errorCode) {

    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo errInfo) {

    }
    
}
