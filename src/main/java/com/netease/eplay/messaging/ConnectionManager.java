package com.netease.eplay.messaging;

import android.os.Handler;
import android.os.Looper;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.callback.RefreshCallback;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.login.LoginType;
import com.netease.eplay.request.FriendListRequest;
import com.netease.eplay.request.LoginParams;
import com.netease.eplay.request.Request;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.SelfInfoResponse;

import java.util.ArrayList;

/**
 * Logs the user AppConfig.login was given in over the server connection and tracks whether that
 * session is up. connect can be called from any thread and as often as wanted: it starts a
 * handshake, on the main looper, only when none runs and no session for that user is up.
 */
public class ConnectionManager implements MessageCallback {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private volatile boolean connected;
    private boolean connecting;
    private String sessionUser;
    private final ArrayList listeners = new ArrayList(); // RefreshCallback
    String accountInfo; // JSON of the last login reply

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String user = AppConfig.getInstance().userId;
                if (connecting || user == null || (connected && user.equals(sessionUser))) {
                    return;
                }
                connecting = true;
                connected = false;
                sessionUser = user;
                // EPlay.login gives the user id of the game's account system and no password.
                MessageManager.getInstance().startHandshake(
                        new LoginParams(LoginType.WITH_GAME_ID, user, ""), ConnectionManager.this);
            }
        });
    }

    /**
     * True once the handshake and login are done, until the connection drops.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * True when the session is up and the user's own info has arrived.
     */
    public boolean isReady() {
        return connected && FriendStore.getSelfInfo() != null;
    }

    /**
     * The session ended; called on a network thread.
     */
    public void onConnectionClosed() {
        connected = false;
    }

    /**
     * The callback is told once, at the next login, and then dropped.
     */
    public void addListener(RefreshCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeListener(RefreshCallback callback) {
        listeners.remove(callback);
    }

    /**
     * The login reply. It runs before the requests queued during the handshake are flushed, so
     * they are sent only when it counts as this user's login; otherwise they fail with code 5.
     */
    @Override
    public void OnMessageReceived(int type, ServerMessage msg) {
        connecting = false;
        // A login for another user came meanwhile: log that one in instead.
        if (!sessionUser.equals(AppConfig.getInstance().userId)) {
            connect();
            return;
        }
        if (!(msg instanceof SelfInfoResponse) || ((SelfInfoResponse) msg).selfInfo == null) {
            return;
        }
        SelfInfoResponse info = (SelfInfoResponse) msg;
        connected = true;
        accountInfo = info.toJson();
        LoginType.setCurrent(info.loginType);
        FriendStore.setSelfInfo(info.selfInfo);
        // The player's friends go into FriendStore at once, so every page knows them from login on.
        MessageManager.getInstance().sendRequest(new FriendListRequest(info.selfInfo.userId),
                MessageManager.getInstance().globalListener);
        ArrayList told = new ArrayList(listeners);
        listeners.clear();
        for (int i = 0; i < told.size(); i++) {
            ((RefreshCallback) told.get(i)).onRefresh();
        }
    }

    @Override
    public void OnMessageSendFailed(Request request, ErrorCode code) {
        connecting = false;
        connected = false;
    }

    @Override
    public void OnMessageRecvFailed(Request request, ErrorInfo error) {
        OnMessageSendFailed(request, null);
    }
}
