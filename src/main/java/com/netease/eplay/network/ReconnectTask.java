/*
 * Thread that sleeps for the given delay and then asks ConnectionManager to connect if it is still
 * disconnected. An interrupt during the sleep cancels it.
 */
package com.netease.eplay.network;

import com.netease.eplay.messaging.ConnectionManager;

class ReconnectTask extends Thread
{

    final ServerConnection owner;
    private long delayMillis;

    public ReconnectTask(ServerConnection connection, long delayMillis)
    {
        super();
        owner = connection;
        this.delayMillis = delayMillis;
    }

    public void run()
    {
        try
        {
            sleep(delayMillis);
        }
        catch(InterruptedException e)
        {
            return;
        }
        // This check skips the connect when another path has already reconnected during the wait.
        if(!ConnectionManager.getInstance().isConnected())
            ConnectionManager.getInstance().connect();
    }
}
