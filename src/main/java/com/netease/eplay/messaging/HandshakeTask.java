/*
 * Runs the login handshake off the main thread. It connects, installs a first attribute built from
 * the manager's string table, and sends an auth request. It then installs the session key from the
 * auth reply as a second attribute, sends the login parameters and waits for their reply. A
 * missing reply, an empty or length-mismatched key, or any exception yields false. The outcome
 * goes to the single listener on the main thread, and afterwards requests queued while
 * disconnected are flushed.
 */
package com.netease.eplay.messaging;

import android.os.AsyncTask;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.request.AuthRequest;
import com.netease.eplay.request.LoginParams;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.SessionKeyResponse;

class HandshakeTask extends AsyncTask<Void, Void, Boolean> {
    
    private LoginParams request;
    private MessageCallback listener;
    private ServerMessage response;
    final MessageManager manager;
    
    public HandshakeTask(MessageManager manager, LoginParams request, MessageCallback listener) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            boolean connected = manager.connection.connect();
            if (connected) {
                String key = manager.decodeStringTable();
                manager.connection.setPrimaryAttribute(key);
                
                int type = request.type;
                String username = request.username;
                String password = request.password;
                
                AuthRequest auth = new AuthRequest(type, username, password);
                ServerMessage authReply = manager.connection.sendAndWait(auth);

                if (authReply != null) {
                    // The cast treats the auth reply as a session key response; any other type
                    // throws ClassCastException, which the catch below turns into false.
                    SessionKeyResponse keyReply = (SessionKeyResponse) authReply;
                    int dataLen = keyReply.keyLength;
                    String data = keyReply.sessionKey;

                    // A declared length of 0, or one that differs from the key string's length
                    // (for example 16 declared against 15 characters), ends the handshake with
                    // false.
                    if (dataLen != 0 && dataLen == data.length()) {
                        manager.connection.setSecondaryAttribute(data);
                        
                        this.response =  manager.connection.sendAndWait(request);
                        
                        if (this.response != null) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        return false;
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }
    
    protected void deliverResult(Boolean result) {
        if (result == false) {
            try {
                listener.OnMessageSendFailed(request, new ErrorCode(5));
            } catch (Exception e) {
                Logger.exception(e);
            }
        } else {
            try {
                listener.OnMessageReceived(request.getMessageType(), response);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        
        // Flushing runs after either callback, so queued sends either go out or fail with code 5,
        // depending on whether the connection is up.
        manager.flushPendingSends();
    }
}
