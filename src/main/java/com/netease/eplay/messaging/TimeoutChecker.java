/*
 * Background thread that scans the pending-reply map every POLL_INTERVAL_MS and posts a
 * SEND_TIMEOUT message for each request reporting itself timed out. The handler then fails that
 * request on the main thread. A request stays in the map until then, so it can be posted again on
 * each scan, and the handler ignores the extra notices. Interruption ends the loop.
 */
package com.netease.eplay.messaging;

import android.os.Message;

import com.netease.eplay.request.Request;

import java.util.Iterator;
import java.util.Map;

class TimeoutChecker extends Thread {
    final MessageManager manager;
    
    TimeoutChecker(MessageManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                Thread.sleep(MessageManager.POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
            
            try {
                
                Iterator it = manager.pendingRequests.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    
                    Request request = (Request)entry.getKey();
                    if (request.isTimedOut()) {
                        Message msg = new Message();
                        msg.what = MessageHandler.SEND_TIMEOUT;
                        msg.obj = request;
                        manager.handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
    }
}
