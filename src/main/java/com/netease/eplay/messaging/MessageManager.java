/*
 * Central singleton for request and response messaging with the server, and for blocking resource
 * requests. init creates the queues, handler, timeout thread, server connection and resource
 * transport, which the sending methods then use. sendRequest queues a request while disconnected
 * and sends it when connected. Requests that need a reply are tracked in an insertion-ordered map
 * until MessageHandler completes them or the timeout path fails them. Per-type listener lists and
 * a global listener also receive replies; executeSync serves background threads with one pruned
 * session per thread, and pause and destroy tear the state down.
 */
package com.netease.eplay.messaging;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LongSparseArray;
import android.util.Base64;
import android.util.SparseArray;

import com.netease.eplay.callback.MessageCallback;
import com.netease.eplay.device.NetworkUtils;
import com.netease.eplay.request.LoginParams;
import com.netease.eplay.request.Request;
import com.netease.eplay.request.ResourceRequest;
import com.netease.eplay.network.ResourceClient;
import com.netease.eplay.network.ServerConnection;
import com.netease.eplay.response.ResourceResponse;

import java.io.UnsupportedEncodingException;
import java.nio.channels.UnresolvedAddressException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.session.IoSession;

public class MessageManager {
    /**
     * In the shown code this sets executeSync's minimum gap of 10 000 ms between session cleanup
     * sweeps.
     */
    public static final int TIMEOUT_MS = 10000;
    /**
     * The failure count must exceed this, so the fourth consecutive timeout fails all pending
     * requests and disconnects.
     */
    static final int MAX_FAILURES = 3;
    /**
     * Sleep between the timeout thread's scans, so a timeout can be noticed up to about one second
     * after it occurs.
     */
    static final int POLL_INTERVAL_MS = 1000;
    /**
     * Created when the class loads; nothing works until init has been called on it.
     */
    private static MessageManager INSTANCE = new MessageManager();
    ServerConnection connection;
    private Context context;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * init assigns a LinkedHashMap, which gives findEntryByType its send order. Equal requests
     * share one key, so a later put replaces the earlier listener.
     */
    HashMap pendingRequests; // Request -> MessageCallback, in send order
    SparseArray listenersByType; // message type -> ArrayList<MessageCallback>
    GlobalListener globalListener;
    Handler handler;
    private TimeoutChecker timeoutChecker;
    /**
     * Reset by any received reply and after the mass failure that exceeding MAX_FAILURES triggers.
     */
    int failureCount; // consecutive send timeouts
    private ResourceClient transport;
    /**
     * Resource-client sessions keyed by thread id, holding at most one session per thread that
     * calls executeSync.
     */
    private LongSparseArray threadSessions;
    /**
     * Held while executeSync sweeps or stores sessions and while releaseSession removes one.
     */
    private final Object lock = new Object();
    private static final boolean NETWORK_CHECK_ENABLED = true;
    private ArrayList pendingSends;
    /**
     * Thread id recorded by init: sendRequest accepts only this thread and executeSync refuses it.
     */
    private long mainThreadId;
    /**
     * Starts at 0, so the first executeSync call always sweeps.
     */
    private long lastCleanupTime = 0;
    

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Returns the first pending entry whose request has this message type, or null. With two
     * pending requests of the same type, the one sent first gets the reply.
     */
    Map.Entry findEntryByType(int type) {
        Iterator it = pendingRequests.entrySet().iterator();
        Map.Entry entry = null;
        
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            Request request = (Request)entry.getKey();
            if (request.getMessageType() == type) {
                return entry;
            }
        }
        return null;
    }
    
    /**
     * Duplicate check for sendRequest: true only when an equal request is pending with the very
     * same listener object. An equal request held for a different listener does not count.
     */
    private boolean isPendingRequest(Request request, MessageCallback listener) {
        Iterator it = pendingRequests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Request req = (Request)entry.getKey();
            MessageCallback l = (MessageCallback)entry.getValue();
            
            if (req == null) {
                continue;
            }
            if (req.equals(request) && l == listener) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Builds the handshake's first connection attribute by XOR-ing each Base64 entry with a
     * rolling key, starting from the UTF-8 bytes of the literal below. After each entry the key is
     * rebuilt from that entry's bytes, so entries must be processed in array order. An empty entry
     * is skipped and leaves the key unchanged.
     */
    final String decodeStringTable() throws UnsupportedEncodingException {
        String[] strings = new String[] {
                "q9H0gsDKq6Oto//aPjAsQAvOj/OTy8jO7MfZhw==",
                "PosgsjCaNpdnlC+KOWB9FB6jB7ggoya+T5VX1SiWLOxMsAL6R/IClQx1GnIApn7EWaMvgSiTVdUAuUTkELgb8Q==",
                "IPIlwxPbDfk0rSPaRxh4RxrbZ/1hlk72WtI5kg7ZC554xSu7AsMs4nNDLl1Z/ye9GtlcsTnpG7562n+CTtstxw==",
                "M5U4pAyWR7samH69RFwgCSSuZoRv+3rPOKh8pCbuNugj8QPRLPMgyXU0Mh9Qri6NeJBC60SOIu1ZvHjFC+8q8g==",
                "Mf4+7xzRANdR6Hr+Rx0feQv+TMMAkgSOfONh7DaFIaIKuiueCcEdsXVEAGwD2R21OMk/kgHLIpg1zlmdA4kXlw==",
                "M7dEhGPjCuQcogycWiQNGA7KLIcz6hPsUqsqvAHxMpoy0XfJOqw58EElciAwo2rnPK0g61XgS+scmj/TZrgS9Q==",
                "Dv1/yWeTTbxYzgLyCWpOWRK4MOwp3nC4JPMWiRbCRuNxtkurI+Q/vSNsYBk+y16jEOgZggy6XtwVyxqRMOkUnQ==",
                "Iac4qgHLP4hPoyGeEhBNdmjZCagPrnCABrok7CGyCaFa0R3PENE6lmdeGGA5gyvMNIkBwxOPJ6k0+g/CC4Y06Q==",
                "BPVC5z2GOrBgx1rdFkk4BwO/NN48zAr5d90enAzldskohxe5FrtZ4lwKMVNisCP/FO8XhzD8CdpTtXOXXcU0iw==",
                "A6FisT2+SdYQqwGxAT5wYHmMN5QGmy+YYYx712mvJ6dz9B/VNuNmqTN4BDcB5gDQL9dWthPTeLcB8HDGR/Qh5Q==",
                "GeVjgzbwDbAFkkDLUw1/FBq4Gfka/SvZZO1f53H2GJV1lje2N4s92HctQgF1nxGlEa0DzA3lYd0PvwuNGMUorA==",
                "Jb8B0AKmWdQl4y6+QWsdIgTpPbcZjx66YaZUpD2vNdQ1xmOEP7Ixin4ae1gCxzXSf/0YjSOdAKVJxia5Jbwfyg==",
                "RtFsniDSBKY8mh/PBCc1aBHeYPwf6Q/rGpVL0zXEArwJoF3mBoQJuB0xKwIP/wi8Xst33RPuG5Q9n1yIIcQ0pQ==",
                "eItqxiaVOctk/n/3GHMwXgKSYpU7ummOP6EqoBy1K8sXxVuyAK80+iQIEFs8zQ/LPIYR5CG0Pf8q01jxP6sK1Q==",
                "OuhD/0z9KKRSnVCAHFwSdTGgIM0W9Am2CYpu+hqFKKMyimXjCeEWrxo4RhgTlAOKdcknjTHeE5Q3hwe8BcIk5Q==",
                "R98Hy2fLItUI3h3MMS89ADTtE7wPv3X7Dr4HrRjKcdAXuwuNUqIohAQNVk9T4z/kXr8a20ftI/kC3if7aa4nnA==",
                "QZ07ri6aPOEyjRKLMkc2aAueHOp6+AWZH+9g3hn9e5U1gizOeusP3EN3ECZ3sAuXIPsDlVKELrgXhDjPDJwY+g==",
                "RsU6hVL0VYA7wS7+IxYmQxn5SZxhkiD9Mpcn6SS6HsU120SJOJ1k7FM6P0A541qhI8tC/hLlQt539y+9cvsBkw==",
                "AvEf/22YdPgTm3ePN2QLKxy3fddnwjCcENEuvEGPE7dol3/AA7ZDnhJUOhYx0W6XN70eyxyhfZZlryuKN6se4Q==",
                "f4ItmGDOI4Ax/HzNIiUnaCrQF5V0iyOsMbM8iEj+NOVi9Q+YA/U5q0NkBkAegy/AKOReqTzVEdVu2iDZG5sl1Q==",
                "FuA9oFykCtMOkSmfdXMnJDelAdty8y/jV9dKyjykA6FwwwjsIMQGym8yJwki11mqCdcy6jmRbIBhkxacANV4lg==",
                "EdYJ1SD8LJAr4y7JZVwmaQfvKJBwpQymG5YXgSDtJdV9pRKAOIkM+A9oCHsO417sT6QLjwHUTeQN8ACoBqV2+Q==",
                "Gp0BvQqMGOpXpx74NDUSPjSeGt0K5j71bb1ssUuEMuAW/QvwFLsKli4kCTkr0ifdQOID4VnhMIY2khf5O9AHyw==",
                "H9M29X+1bL5F/xbOMVMESA/fD5UDkiCCKJIl4lXFFrYUlze5SPwSwDpCMg8hpnvuWJo1kmWDGtNV8BS7E6EhnA==",
                "JZJwxGPkGdU8hyTlLT8TDFyuCKE78wKxPP5Am0u0A4Af51fqV5k+ijpzSmFF0kWFR64YpQaoFJhmlSSMFpkzyw==",
                "Jtt9gSWTZpcLwyerO1gqfVjFGOZIhHXzDK903XD1JcMbrFidAf405jgUbiB3vT3HNf8m5j/KM81p9lLOG9Fj+Q==" };
        String k1 = "开始分享share";
        byte[] kb = k1.getBytes("UTF-8");
        String[] decoded = new String[strings.length];
        byte[] kbxor;
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].length() == 0) {
                continue;
            }
            byte[] bytes = Base64.decode(strings[i], Base64.DEFAULT);
            kbxor = new byte[bytes.length];
            // The key index wraps at the key length: with a 5-byte key, byte 7 uses key byte 2.
            for (int j = 0, kbI = 0; j < bytes.length; j++, kbI++, kbI %= kb.length) {
                kbxor[j] = (byte) (bytes[j] ^ kb[kbI]);
            }
            // the table is stored in reverse order
            decoded[strings.length - i - 1] = new String(kbxor);
            // next key: even positions from the decoded bytes, odd positions from the encoded ones
            kb = new byte[bytes.length];
            // The new key is as long as this entry, so a longer next entry reuses it cyclically.
            for (int j = 0; j < kb.length; j++) {
                kb[j] = (j % 2 == 0) ? kbxor[j] : bytes[j];
            }
        }

        // Every decoded entry is followed by a carriage return, the last one included.
        StringBuilder sb = new StringBuilder();
        for (String s : decoded) {
            sb.append(s + "\r");
        }
        return sb.toString();
    }
    
    /**
     * Empties the map, then fails every request that was waiting for a reply with code 11, so a
     * request sent again from a callback stays pending. A listener that throws is logged and does
     * not stop the others.
     */
    final void failAllPending() {
        Map failed = new LinkedHashMap(pendingRequests);
        pendingRequests.clear();
        Iterator it = failed.entrySet().iterator();
        while (it.hasNext()) {
            try {
                Map.Entry entry = (Map.Entry)it.next();
                Request request = (Request)entry.getKey();
                MessageCallback listener = (MessageCallback)entry.getValue();
                listener.OnMessageSendFailed(request, new ErrorCode(11));
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
    }
    
    /**
     * Drains the queue filled while disconnected; a handshake task calls it when it finishes. When
     * connected, each queued request goes through sendRequest again; otherwise only requests that
     * need a response are failed with code 5, and the rest are dropped without a callback. The
     * queue is cleared in both cases.
     */
    final void flushPendingSends() {
        if (pendingSends != null && !pendingSends.isEmpty()) {
            if (ConnectionManager.getInstance().isConnected()) {
                for (int i = 0; i < pendingSends.size(); i++) {
                    PendingRequest req = (PendingRequest)pendingSends.get(i);
                    // The resend repeats every check in sendRequest, so thread, duplicate and
                    // network failures are reported with their usual codes.
                    sendRequest(req.request, req.listener);
                }
            } else {
                for (int i = 0; i < pendingSends.size(); i++) {
                    try {
                        PendingRequest req = (PendingRequest)pendingSends.get(i);
                        Request request = req.request;
                        MessageCallback listener = req.listener;
                        if (request.needsResponse()) {
                            listener.OnMessageSendFailed(request, new ErrorCode(5));
                        }
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                    
                }
            }
            pendingSends.clear();
        }
    }
    
    /**
     * Performs a blocking resource request on the calling thread's own session and returns the
     * response. It returns null on the init thread, when the network is down, or when any
     * exception occurs. On an exception the thread's session is released, so the next call from
     * that thread connects afresh.
     */
    public ResourceResponse executeSync(ResourceRequest request) {
        long threadId = Thread.currentThread().getId();
        if (threadId == mainThreadId) {
            return null;
        }
        if (NETWORK_CHECK_ENABLED) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                return null;
            }
        }
        // At most once per TIMEOUT_MS (10 s), drops sessions that are null or not isConnected().
        // Sessions of other threads for which isBothIdle() holds get close(true) and are removed.
        // The caller's own session is never closed here.
        synchronized (lock) {
            long now = System.currentTimeMillis();
            if (now - lastCleanupTime > TIMEOUT_MS) {
                // Walks backwards because entries are removed during the walk; walking forward
                // would skip the entry after each removal.
                for (int i = threadSessions.size() - 1; i >= 0; i--) {
                    long key = threadSessions.keyAt(i);
                    IoSession sess = (IoSession)threadSessions.valueAt(i);
                    if (sess == null || !sess.isConnected()) {
                        threadSessions.remove(key);
                        continue;
                    }
                    if (sess.isBothIdle()) {
                        if (key != threadId) {
                            sess.close(true);
                            threadSessions.remove(key);
                        }
                    }
                }
                lastCleanupTime = now;
            }
        }
        try {
            IoSession session = (IoSession)threadSessions.get(threadId);
            // A missing session, or one failing isConnected(), is replaced by a new one from the
            // transport before the request.
            if (session == null || !session.isConnected()) {
                session = transport.connect();
                synchronized (lock) {
                    threadSessions.put(threadId, session);
                }
            }
            return transport.request(session, request);
        } catch (UnresolvedAddressException e) {
            // Unresolved addresses and MINA I/O errors are logged at level 3 with only their
            // message, while anything else is logged in full. All three paths release the session.
            Logger.log(3, e.getMessage());
            releaseSession(threadId);
        } catch (RuntimeIoException e) {
            Logger.log(3, e.getMessage());
            releaseSession(threadId);
        } catch (Exception e) {
            Logger.error(e);
            releaseSession(threadId);
        }
        return null;

    }
    
    /**
     * Registers a listener for one message type. A null listener, or a call before init, does
     * nothing. The same object is kept only once per type but may be registered for several types.
     */
    public void addListener(int messageId, MessageCallback listener) {
        if (listener == null || listenersByType == null) {
            return;
        }
        
        ArrayList list = (ArrayList)listenersByType.get(messageId);
        if (list != null) {
            if (!list.contains(listener)) {
                list.add(listener);
                listenersByType.put(messageId, list);
            }
        } else {
            ArrayList listeners = new ArrayList();
            listeners.add(listener);
            listenersByType.put(messageId, listeners);
        }
    }
    
    /**
     * Calls close(true) on the thread's session if it is still connected, then forgets it. Does
     * nothing when the thread has no session.
     */
    public void releaseSession(long threadId) {
        synchronized (lock) {
            IoSession session = (IoSession)threadSessions.get(threadId);
            if (session != null) {
                if (session.isConnected()) {
                    session.close(true);
                }
                threadSessions.remove(threadId);
            }
        }
    }
    
    /**
     * The calling thread becomes the only thread sendRequest accepts and the one executeSync
     * refuses, so call this from the main thread. A null context leaves everything unset.
     * Listeners survive a second init because the listener map is created only when missing.
     * Queues and sessions are replaced; the receiver, timeout thread, connection and sessions of
     * the first init are stopped first.
     */
    public void init(Context ctx) {
        if (ctx == null) return;

        if (context != null) {
            pause();
            // Interrupting ends the old thread's loop at its next sleep or loop check.
            timeoutChecker.interrupt();
            connection.close();
            transport.close();
        }
        context = ctx;

        mainThreadId = Thread.currentThread().getId();

        globalListener = new GlobalListener();
        
        pendingSends = new ArrayList();

        pendingRequests = new LinkedHashMap();

        if (listenersByType == null) {
            listenersByType = new SparseArray();
        }

        threadSessions = new LongSparseArray();

        failureCount = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver starts from the current network state, so only a later change to connected
        // triggers a connect.
        connectivityReceiver = new ConnectivityReceiver(this, NetworkUtils.isNetworkConnected(context));
        try {
            context.registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            Logger.exception(e);
        }

        // Replies and timeouts are handled on the main looper, so listener callbacks from these
        // paths run on the main thread.
        handler = new MessageHandler(this, ctx.getMainLooper());
        
        timeoutChecker = new TimeoutChecker(this);
        timeoutChecker.start();

        // Built after the handler so the connection receives it rather than null.
        connection = new ServerConnection(handler);
        
        transport = new ResourceClient();
    }
  
    /**
     * Drops, without calling it, every pending request whose listener is this object by identity.
     * Later replies for those requests reach only the global and per-type listeners, and their
     * timeouts are ignored.
     */
    public void removeCallback(MessageCallback listener) {
        Iterator it = pendingRequests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == listener) {
                it.remove();
            }
        }
    }
    
    /**
     * Starts a login, ignoring null arguments. Every request still waiting for a reply is first
     * failed with code 11. With no network the listener gets code 3 and no task starts; otherwise
     * a HandshakeTask runs through AsyncTask.
     */
    public void startHandshake(LoginParams request, MessageCallback listener) {
        if (request == null || listener == null) {
            return;
        }

        failAllPending();
        
        if (!NetworkUtils.isNetworkConnected(context)) {
            try {
                listener.OnMessageSendFailed(request, new ErrorCode(3));
            } catch (Exception e) {
            }
            return;
        }

        new HandshakeTask(this, request, listener).execute();
    }
    
    /**
     * Main entry for sending. The checks run in order, and each failing one reports to the
     * listener and stops: a null request gives code 9, the wrong thread code 8, a duplicate
     * pending with this listener is silently ignored, and no network gives code 3. With no server
     * connection the request is queued and a connect starts, while a send the connection refuses
     * gives code 10.
     */
    public void sendRequest(Request request, MessageCallback listener) {
        // With no listener nothing can be reported, so the call is dropped; sendOnMainThread
        // supplies a no-op listener to avoid this.
        if (listener == null) {
            return;
        }
        
        if (request == null) {
            try {
                listener.OnMessageSendFailed(request, new ErrorCode(9));
            } catch (Exception e) {
                Logger.exception(e);
            }
            return;
        }
        
        if (mainThreadId != Thread.currentThread().getId()) {
            try {
                listener.OnMessageSendFailed(request, new ErrorCode(8));
            } catch (Exception e) {
                Logger.exception(e);
            }
            return;
        }
        
        if (isPendingRequest(request, listener)) {
            return;
        }

        if (NETWORK_CHECK_ENABLED) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                try {
                    listener.OnMessageSendFailed(request, new ErrorCode(3));
                } catch (Exception e) {
                    Logger.exception(e);
                }
                return;
            }
        }

        if (!ConnectionManager.getInstance().isConnected()) {
            // Queued requests wait for flushPendingSends, which runs when a handshake task
            // finishes.
            ConnectionManager.getInstance().connect();
            PendingRequest req = new PendingRequest(this);
            req.request = request;
            req.listener = listener;
            pendingSends.add(req);

        } else if (connection.send(request)) {
            if (request.needsResponse()) {
                // Requests that need no response are not tracked, so they never time out and no
                // reply is matched to them.
                pendingRequests.put(request, listener);
            }
        } else {
            try {
                listener.OnMessageSendFailed(request, new ErrorCode(10));
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
    }
    
    /**
     * Registers the receiver created by init again, for use after pause. It does nothing before
     * init, or after a destroy that managed to unregister and null the receiver.
     */
    public void registerConnectivityReceiver() {
        if (context == null || connectivityReceiver == null) {
            return;
        }
        
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
    
    /**
     * Removes the listener from every type list, walking backwards so that dropping an emptied
     * type entry does not shift entries still to be visited.
     */
    public void removeListener(MessageCallback listener) {
        if (listenersByType == null) {
            return;
        }

        for (int i = listenersByType.size() - 1; i >= 0; i--) {
            ArrayList list = (ArrayList)listenersByType.valueAt(i);
            if (list != null) {
                list.remove(listener);
            }
            if (list == null || list.size() == 0) {
                listenersByType.remove(listenersByType.keyAt(i));
            }
        }
    }
    
    /**
     * Sends from any thread. The main thread calls sendRequest directly, while other threads post
     * a SEND_REQUEST message so sendRequest runs on the main looper and passes its thread check. A
     * null listener is replaced by a no-op one so the request is not dropped.
     */
    public void sendOnMainThread(Request request, MessageCallback listener) {
        if (listener == null) {
            listener = new NoOpMessageListener(this);
        }
        
        if (mainThreadId == Thread.currentThread().getId()) {
            sendRequest(request, listener);
        } else {
            Message msg = new Message();
            msg.what = MessageHandler.SEND_REQUEST;
            PendingRequest req = new PendingRequest(this);
            req.request = request;
            req.listener = listener;
            msg.obj = req;
            handler.sendMessage(msg);
        }
    }
    
    /**
     * Stops network activity but keeps the objects. It unregisters the receiver, disconnects the
     * server connection, closes and forgets every resource session, and drops pending and queued
     * requests without calling their listeners. The timeout thread and listener registrations
     * remain, and registerConnectivityReceiver restores the receiver.
     */
    public void pause() {
        if (context != null && connectivityReceiver != null) {
            try {
                context.unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        if (connection != null) {
            connection.disconnect(true);
        }
        if (threadSessions != null) {
            for (int i = 0; i < threadSessions.size(); i++) {
                IoSession session = (IoSession)threadSessions.valueAt(i);
                if (session != null && session.isConnected()) {
                    session.close(true);
                }
            }
            threadSessions.clear();
        }
        if (pendingRequests != null) {
            pendingRequests.clear();
        }
        if (pendingSends != null) {
            pendingSends.clear();
        }

    }
    
    /**
     * Releases what init created and nulls most of it: the timeout thread is interrupted and
     * per-type listeners are cleared. The handler and the queue objects stay set, and
     * connectivityReceiver stays set if unregistering throws.
     */
    public void destroy() {
        if (context != null && connectivityReceiver != null) {
            try {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        // With context null, a later init skips its own teardown of the previous setup, which this
        // method has already done.
        context = null;
        if (connection != null) {
            connection.close();
            connection = null;
        }
        if (threadSessions != null) {
            for (int i = 0; i < threadSessions.size(); i++) {
                IoSession session = (IoSession)threadSessions.valueAt(i);
                if (session != null && session.isConnected()) {
                    session.close(true);
                }
            }
            threadSessions.clear();
            threadSessions = null;
        }
        if (transport != null) {
            transport.close();
            transport = null;
        }
        if (timeoutChecker != null) {
            timeoutChecker.interrupt();
            timeoutChecker = null;
        }
        if (pendingRequests != null) {
            pendingRequests.clear();
        }
        if (pendingSends != null) {
            pendingSends.clear();
        }
        if (listenersByType != null) {
            listenersByType.clear();
        }
        globalListener = null;
    }
    
    /**
     * Delegates to the server connection, so it throws NullPointerException before init or after
     * destroy.
     */
    public String getLocalHostName() {
        return connection.getLocalHostName();
    }
    
}
