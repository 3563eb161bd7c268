package com.netease.eplay.network;

import com.netease.eplay.device.NetworkUtils;
import com.netease.eplay.messaging.ConnectionManager;

import org.a.a.a.f.p;
import org.a.a.a.f.q;
import org.a.a.a.g.s;
import org.a.a.a.g.y;

class ReconnectListener implements q {

  final ServerConnection owner;

  ReconnectListener(ServerConnection serverConnection)
  {
    owner = serverConnection;
  }

  public void a(p service) {
  }

  public void a(p service, s status) {
  }

  public void a(y session)
  {
    if (owner.suppressReconnect)
      owner.suppressReconnect = false;
    else {
      long now = System.currentTimeMillis();
      // back off with a growing random delay when the connection drops again soon after the last attempt
      if (now - owner.lastConnectTime - owner.reconnectDelay > 60000L)
      {
        owner.lastConnectTime = now;
        owner.reconnectDelay = NetworkUtils.randomInRange(100, 5000);
      }
      else
      {
        owner.lastConnectTime = now;
        if (owner.reconnectDelay <= 300000L)
        {
          ServerConnection connection = owner;
          connection.reconnectDelay = owner.reconnectDelay + NetworkUtils.randomInRange(100, 5000);
        }
      }
      ConnectionManager.getInstance().onConnectionClosed();
      if ((owner.reconnectThread != null) && (owner.reconnectThread.isAlive()))
      {
        owner.reconnectThread.interrupt();
        owner.reconnectThread = null;
      }
      owner.reconnectThread = new ReconnectTask(owner, owner.reconnectDelay);
      owner.reconnectThread.start();
    }
  }

  public void b(p service)
  {
  }

  public void b(y session)
  {
  }

  public void c(y session)
  {
  }
}
