/*
 * Routes three message kinds on the looper it is built with, which is the main looper in init:
 * server replies, timeout notices from the timeout thread, and sends handed over from other
 * threads. A reply resets the consecutive-failure count and goes to the global listener if that
 * listener accepts the type. It then completes or fails the oldest pending request of the matching
 * type, and on success it also reaches every listener registered for that type. A timeout fails
 * its request with code 11 and, past the failure limit, fails everything pending and disconnects.
 */
package com.netease.eplay.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;

import java.util.ArrayList;
import java.util.Map;

class MessageHandler extends Handler {
    static final int RECEIVE_RESPONSE = 0x9901;
    static final int SEND_TIMEOUT = 0x9903;
    static final int SEND_REQUEST = 0x9905;
    final MessageManager manager;

    MessageHandler(MessageManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }
    
    @Override
    public void handleMessage(Message message) {
        if (message.what == RECEIVE_RESPONSE) {
            try {
                // Any received message, even one with a null payload, resets the timeout streak.
                manager.failureCount = 0;
                int type = message.arg1;
                ServerMessage response = (ServerMessage) message.obj;
                
                if (response == null) {
                    return;
                }

                if (manager.globalListener != null) {
                    if (manager.globalListener.accepts(type)) {
                        manager.globalListener.OnMessageReceived(type, response);
                    }
                }
                
                if (response.isError()) {
                    // Error replies carry the type of the request that failed, so the pending
                    // entry is looked up by that type rather than by arg1.
                    int failedType = response.getErrorMessageType();
                    int code = response.getErrorCode();
                    Map.Entry entry = manager.findEntryByType(failedType);
                    if (entry != null) {
                        Request request = (Request)entry.getKey();
                        MessageCallback listener = (MessageCallback)entry.getValue();
                        // The entry is removed before the listener runs, so a listener that sends
                        // the same request again is not rejected as a duplicate.
                        manager.pendingRequests.remove(request);
                        listener.OnMessageRecvFailed(request, new ErrorInfo(code));
                    }
                } else {
                    Map.Entry entry = manager.findEntryByType(type);
                    if (entry != null) {
                        Request request = (Request)entry.getKey();
                        MessageCallback listener = (MessageCallback)entry.getValue();
                        manager.pendingRequests.remove(request);
                        listener.OnMessageReceived(type, response);
                    }
                    
                    // Per-type listeners get only successful replies, and they get them after the
                    // pending request's own listener.
                    ArrayList listeners = (ArrayList)manager.listenersByType.get(type);
                    if (listeners != null) {
                        for (int i = 0; i < listeners.size(); i++) {
                            MessageCallback listener = (MessageCallback)listeners.get(i);
                            listener.OnMessageReceived(type, response);
                        }
                    }
                }
                
            } catch (Exception e) {
                Logger.exception(e);
            }
        } else if (message.what == SEND_TIMEOUT) {
            try {
                Request request = (Request)message.obj;
                MessageCallback listener = (MessageCallback)manager.pendingRequests.get(request);
                // A null listener means the request already got its reply or was failed, so a
                // later notice for it, including a repeat from the next scan, is ignored.
                if (listener != null) {
                    manager.pendingRequests.remove(request);
                    listener.OnMessageSendFailed(request, new ErrorCode(11));
                    manager.failureCount++;
                    // too many timeouts in a row: fail everything pending and drop the connection
                    if (manager.failureCount > MessageManager.MAX_FAILURES) {
                        manager.failureCount = 0; 
                        manager.failAllPending();
                        manager.connection.disconnect(false);
                    }
                }
            } catch (Exception e) {
                Logger.exception(e);
            }
        } else if (message.what == SEND_REQUEST) {
            PendingRequest req = (PendingRequest)message.obj;
            // Runs sendRequest on this looper's thread, which passes its thread check when this is
            // the main looper given to init.
            manager.sendRequest(req.request, req.listener);
        }

        super.handleMessage(message);
    }
}
