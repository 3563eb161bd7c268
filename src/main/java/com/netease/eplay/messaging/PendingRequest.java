/*
 * Holds a request and its listener while it waits in the send queue or on its way to the main
 * thread.
 */
package com.netease.eplay.messaging;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.request.Request;

class PendingRequest {
    public Request request;
    public MessageCallback listener;
    final MessageManager manager;
    
    PendingRequest(MessageManager manager) {
        this.manager = manager;
        
    }
}
