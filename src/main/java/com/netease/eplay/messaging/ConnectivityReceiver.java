/*
 * Watches connectivity broadcasts and remembers whether the network was last seen as up. Only a
 * change from offline to online asks the shared connection manager to connect; going offline just
 * clears the flag.
 */
package com.netease.eplay.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.eplay.device.NetworkUtils;

class ConnectivityReceiver extends BroadcastReceiver {

    final MessageManager manager;
    private boolean connected;
    
    public ConnectivityReceiver(MessageManager manager, boolean initiallyConnected) {
        super();
        this.manager = manager;
        this.connected = initiallyConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both branches query the network again. An unchanged state does nothing, so repeated
        // broadcasts never cause repeated connect calls.
        if (connected) {
            boolean nowConnected = NetworkUtils.isNetworkConnected(context);
            if (!nowConnected) {
                connected = false;
            }
        } else {
            boolean nowConnected = NetworkUtils.isNetworkConnected(context);
            if (nowConnected) {
                connected = true;
                ConnectionManager.getInstance().connect();
            }
        }
    }
}
