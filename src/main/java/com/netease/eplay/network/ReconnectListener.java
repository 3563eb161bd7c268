/*
 * Watches the main connector and schedules a reconnect whenever a session is destroyed, unless
 * ServerConnection asked for a silent close. Backoff state lives in fields of the owning
 * ServerConnection: the time of the last attempt and the current delay. The delay grows with each
 * drop that comes soon after the previous one. A new drop interrupts any pending ReconnectTask
 * before starting its replacement.
 */
package com.netease.eplay.network;

import com.netease.eplay.device.NetworkUtils;
import com.netease.eplay.messaging.ConnectionManager;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

class ReconnectListener implements IoServiceListener {

  final ServerConnection owner;

  ReconnectListener(ServerConnection serverConnection)
  {
    owner = serverConnection;
  }

  public void serviceActivated(IoService service) {
  }

  public void serviceIdle(IoService service, IdleStatus status) {
  }

  public void sessionDestroyed(IoSession session)
  {
    // disconnect(true) sets this flag just before closing. Clearing it here lets the next
    // unexpected drop reconnect again.
    if (owner.suppressReconnect)
      owner.suppressReconnect = false;
    else {
      long now = System.currentTimeMillis();
      // back off with a growing random delay when the connection drops again soon after the last attempt
      if (now - owner.lastConnectTime - owner.reconnectDelay > ServerConnection.RECONNECT_WINDOW_MS)
      {
        // When more than RECONNECT_WINDOW_MS has passed since the last attempt plus its delay, the
        // delay restarts at a fresh random value between MIN_BACKOFF_MS and MAX_RANDOM_DELAY_MS
        // instead of growing.
        owner.lastConnectTime = now;
        owner.reconnectDelay = NetworkUtils.randomInRange(ServerConnection.MIN_BACKOFF_MS,
            ServerConnection.MAX_RANDOM_DELAY_MS);
      }
      else
      {
        owner.lastConnectTime = now;
        // A quick repeat drop adds another random step, so a 3000 ms delay becomes roughly 3100 to
        // 8000 ms. Growth stops once the delay exceeds MAX_BACKOFF_MS, which caps it at one step
        // above that bound.
        if (owner.reconnectDelay <= ServerConnection.MAX_BACKOFF_MS)
        {
          owner.reconnectDelay = owner.reconnectDelay + NetworkUtils.randomInRange(ServerConnection.MIN_BACKOFF_MS,
              ServerConnection.MAX_RANDOM_DELAY_MS);
        }
      }
      // ConnectionManager learns of the drop before the retry thread starts.
      ConnectionManager.getInstance().onConnectionClosed();
      if ((owner.reconnectThread != null) && (owner.reconnectThread.isAlive()))
      {
        // The interrupt makes the pending ReconnectTask return without connecting, so only the new
        // task acts.
        owner.reconnectThread.interrupt();
        owner.reconnectThread = null;
      }
      owner.reconnectThread = new ReconnectTask(owner, owner.reconnectDelay);
      owner.reconnectThread.start();
    }
  }

  public void serviceDeactivated(IoService service)
  {
  }

  public void sessionCreated(IoSession session)
  {
  }

  public void sessionClosed(IoSession session)
  {
  }
}
