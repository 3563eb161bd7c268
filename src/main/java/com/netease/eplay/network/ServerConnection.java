package com.netease.eplay.network;

import android.os.Handler;

import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.Message2;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.a.a.a.d.n;
import org.a.a.a.g.y;

public class ServerConnection
{
	private static final int BUFFER_SIZE = 1024 * 2;
	private static final int REQUEST_TIMEOUT_MS = 10000;
	private static final long DEFAULT_TIMEOUT_MS = 5000;
	private static final int MAX_RANDOM_DELAY_MS = 5000;
	private static final int MIN_BACKOFF_MS = 100;
	private static final long MAX_BACKOFF_MS = 300000;
	private static final long RECONNECT_WINDOW_MS = 60000;
	long reconnectDelay;
	private y session;
	private org.a.a.d.a.i connector;
	ReconnectTask reconnectThread;
	long lastConnectTime;
	boolean suppressReconnect;
	
	public ServerConnection(Handler handler)
	{
		if(handler != null)
		{
			suppressReconnect = false;
			lastConnectTime = 0;
			reconnectDelay = 0;
			connector = new org.a.a.d.a.a.k();
			connector.l_().j(BUFFER_SIZE);
			connector.l_().a(BUFFER_SIZE);
			connector.l_().a(true);
			connector.b(DEFAULT_TIMEOUT_MS);
			connector.s().b("codec", 
					new org.a.a.b.b.f(new CodecFactory()));
			MessageHandler nmh = new MessageHandler(handler);
			connector.a(nmh);
			connector.a(new ReconnectListener(this));
		}
	}
	
	private boolean isConnected()
	{
		return session != null && session.c();
	}
	
	private void disconnectSilently()
	{
		disconnect(true);
	}
	
	public synchronized boolean connect()
	{
		if(isConnected())
		{
			disconnectSilently();
		}
		try
		{
			String address = AppConfig.getInstance().getServerConfig().serverUrl;
			int port = AppConfig.getInstance().getServerConfig().serverPort;
			org.a.a.a.d.d future = connector.d(new InetSocketAddress(address, port));
			future.g();
			session = future.a();
		}
		catch(Exception e)
		{
			Logger.d(e.getMessage());
		}
		return isConnected();
	}
	
	public void disconnect(boolean force)
	{
		if(isConnected())
		{
			suppressReconnect = force;
			session.b(true);
		}
		session = null;
	}
	
	public void close()
	{
		disconnectSilently();
		if(connector != null)
		{
			connector.c();
		}
	}
	
	public boolean send(Object message)
	{
		if(message == null)
			return false;
		if(!isConnected())
			return false;
		session.b(message);
		return true;
	}
	
	public Message2 sendAndWait(Object message)
	{
		if(message == null)
			return null;
		if(!isConnected())
			return null;
		Message2 msg = null;
		try
		{
			session.b(message);
			n future = session.m();
			if(future.b(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS))
			{
				msg = (Message2) future.b();
			}
		}
		catch(Exception e)
		{
			return null;
		}
		return msg;
	}
	
	public void setPrimaryAttribute(String value)
	{
		if(session != null)
			session.b("ATTRIB1", value);
	}
	
	public void setSecondaryAttribute(String value)
	{
		if(session != null)
			session.b("ATTRIB2", value);
	}
	
	public String getServerHost()
	{
		String address = null;
		try
		{
			InetSocketAddress remote = (InetSocketAddress)session.ae();
			address = remote.getHostName();
		}
		catch(Exception e)
		{
			address = null;
		}
		return address;
	}
}
