/*
 * The EPlay server calls, behind one shared instance. Each public call builds its Request and
 * passes it through send, which wraps the game's listener in a new ApiResultListener and queues it
 * with MessageManager. The show and dismiss listeners are only stored here, in package-visible
 * fields. Server pushes come back in through notifyGame, which hands their JSON to the
 * notification listener when one is set.
 */
package com.netease.eplay.messaging;

import com.netease.eplay.open.EPlaySDKListener;
import com.netease.eplay.request.FriendListRequest;
import com.netease.eplay.request.MyRankRequest;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.RestoreDataRequest;
import com.netease.eplay.request.SaveDataRequest;
import com.netease.eplay.request.SetRankScoreRequest;
import com.netease.eplay.request.SetSelfInfoRequest;
import com.netease.eplay.request.UserInfoRequest;
import com.netease.eplay.request.WholeRankRequest;
import com.netease.eplay.response.ServerMessage;

/**
 * The server calls of EPlay. Each can be made from any thread and answers its listener once, with
 * the reply's JSON or {"Error":code} (see ApiResultListener).
 */
public class RemoteApi {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final RemoteApi INSTANCE = new RemoteApi();
    /**
     * Package-visible so the dialog code in this package can read it; setEplayShowListener writes
     * it.
     */
    EPlaySDKListener showListener;
    EPlaySDKListener dismissListener;
    /**
     * Volatile because the setter and notifyGame may run on different threads; without it, a newly
     * set listener might not be seen by the reader.
     */
    private volatile EPlaySDKListener notificationListener;

    private RemoteApi() {
    }

    public static RemoteApi getInstance() {
        return INSTANCE;
    }

    /**
     * Every call gets its own ApiResultListener wrapper, so two calls sharing one game listener
     * still get separate answers.
     */
    private static void send(Request request, EPlaySDKListener listener) {
        MessageManager.getInstance().sendOnMainThread(request, new ApiResultListener(listener));
    }

    public void getFriendList(EPlaySDKListener listener) {
        // User id 0 asks for the logged-in user's friends; there is no call here for another
        // user's list.
        send(new FriendListRequest(0), listener);
    }

    public void getMyRank(int rankId, int zoneId, int count, EPlaySDKListener listener) {
        send(new MyRankRequest(rankId, zoneId, count), listener);
    }

    public void getUserInfo(int userId, EPlaySDKListener listener) {
        send(new UserInfoRequest(userId), listener);
    }

    public void getWholeRank(int rankId, int zoneId, int start, int count, EPlaySDKListener listener) {
        send(new WholeRankRequest(rankId, zoneId, start, count), listener);
    }

    public void restoreData(EPlaySDKListener listener) {
        send(new RestoreDataRequest(), listener);
    }

    public void saveData(String serializedData, EPlaySDKListener listener) {
        send(new SaveDataRequest(serializedData), listener);
    }

    public void setMyRankScore(int rankId, int zoneId, int score, EPlaySDKListener listener) {
        send(new SetRankScoreRequest(rankId, zoneId, score), listener);
    }

    public void setSelfInfo(String name, String avatar, int age, EPlaySDKListener listener) {
        send(new SetSelfInfoRequest(name, avatar, age), listener);
    }

    /**
     * The show and dismiss listeners are told by the dialog; the signature is not checked.
     */
    public void setEplayDismissListener(String signature, EPlaySDKListener listener) {
        // A null listener simply replaces the stored one.
        dismissListener = listener;
    }

    public void setEplayShowListener(String signature, EPlaySDKListener listener) {
        showListener = listener;
    }

    /**
     * Told the JSON of every new-notice push.
     */
    public void setEplayNotificationListener(String signature, EPlaySDKListener listener) {
        notificationListener = listener;
    }

    void notifyGame(ServerMessage msg) {
        // Read the field once into a local, so the null check and the call use the same listener
        // even if a setter runs between them.
        EPlaySDKListener listener = notificationListener;
        if (listener != null) {
            listener.onGetMessage(msg.toJson());
        }
    }
}
