/*
 * Owns the connection to the main server. connect silently closes any live session, opens a new
 * one to the configured host and port, and reports whether it is up. send writes without waiting,
 * and sendAndWait blocks for the next decoded message. Other incoming messages reach the
 * constructor's Handler through MessageHandler, and ReconnectListener schedules reconnects when a
 * session is lost. The two session attributes set here hold the keys that the encoder and decoder
 * read.
 */
package com.netease.eplay.network;

import android.os.Handler;

import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.ServerMessage;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ServerConnection
{
	private static final int BUFFER_SIZE = 1024 * 2;
	private static final int REQUEST_TIMEOUT_MS = 10000;
	private static final long DEFAULT_TIMEOUT_MS = 5000;
	/**
	 * These four bounds drive ReconnectListener's backoff: random steps of MIN_BACKOFF_MS to
	 * MAX_RANDOM_DELAY_MS, growth only while the delay is at most MAX_BACKOFF_MS, and a reset
	 * after RECONNECT_WINDOW_MS.
	 */
	static final int MAX_RANDOM_DELAY_MS = 5000;
	static final int MIN_BACKOFF_MS = 100;
	static final long MAX_BACKOFF_MS = 300000;
	static final long RECONNECT_WINDOW_MS = 60000;
	/**
	 * This field and the non-private fields below are read and written by ReconnectListener to
	 * carry backoff state between drops.
	 */
	long reconnectDelay;
	private IoSession session;
	private SocketConnector connector;
	ReconnectTask reconnectThread;
	long lastConnectTime;
	boolean suppressReconnect;
	
	public ServerConnection(Handler handler)
	{
		// With a null handler nothing is set up and connector stays null, so connect fails inside
		// its try block and returns false.
		if(handler != null)
		{
			suppressReconnect = false;
			lastConnectTime = 0;
			reconnectDelay = 0;
			connector = new NioSocketConnector();
			connector.getSessionConfig().setSendBufferSize(BUFFER_SIZE);
			connector.getSessionConfig().setReadBufferSize(BUFFER_SIZE);
			connector.getSessionConfig().setUseReadOperation(true);
			connector.setConnectTimeoutMillis(DEFAULT_TIMEOUT_MS);
			connector.getFilterChain().addLast("codec", 
					new ProtocolCodecFilter(new CodecFactory()));
			connector.setHandler(new MessageHandler(handler));
			// This listener is what turns a destroyed session into a scheduled reconnect.
			connector.addListener(new ReconnectListener(this));
		}
	}
	
	private boolean isConnected()
	{
		return session != null && session.isConnected();
	}
	
	private void disconnectSilently()
	{
		disconnect(true);
	}
	
	/**
	 * synchronized so a ReconnectTask and another caller cannot open two sessions at once.
	 */
	public synchronized boolean connect()
	{
		if(isConnected())
		{
			// Closing silently keeps ReconnectListener from scheduling a reconnect for the session
			// being replaced.
			disconnectSilently();
		}
		try
		{
			String address = AppConfig.getInstance().getServerConfig().serverUrl;
			int port = AppConfig.getInstance().getServerConfig().serverPort;
			ConnectFuture future = connector.connect(new InetSocketAddress(address, port));
			future.awaitUninterruptibly();
			session = future.getSession();
		}
		catch(Exception e)
		{
			// Failures are only logged, so the false return is the caller's only signal.
			Logger.d(e.getMessage());
		}
		return isConnected();
	}
	
	public void disconnect(boolean force)
	{
		if(isConnected())
		{
			// The flag is set before close so ReconnectListener sees it when the session is
			// destroyed. With force false it stays false and a reconnect follows.
			suppressReconnect = force;
			session.close(true);
		}
		// The reference is cleared even when not connected, so a session that is no longer
		// connected is dropped.
		session = null;
	}
	
	public void close()
	{
		disconnectSilently();
		if(connector != null)
		{
			connector.dispose();
		}
	}
	
	public boolean send(Object message)
	{
		if(message == null)
			return false;
		if(!isConnected())
			return false;
		// MINA writes are asynchronous, so true means the message was queued, not delivered.
		session.write(message);
		return true;
	}
	
	public ServerMessage sendAndWait(Object message)
	{
		if(message == null)
			return null;
		if(!isConnected())
			return null;
		ServerMessage msg = null;
		try
		{
			session.write(message);
			ReadFuture future = session.read();
			// Waits up to 10 seconds for the next decoded message, whatever its type. Returns null
			// on timeout or on any exception.
			if(future.awaitUninterruptibly(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS))
			{
				msg = (ServerMessage) future.getMessage();
			}
		}
		catch(Exception e)
		{
			return null;
		}
		return msg;
	}
	
	/**
	 * Both attributes live on the current session only, so they must be set again after each
	 * connect. With no session the call does nothing.
	 */
	public void setPrimaryAttribute(String value)
	{
		if(session != null)
			session.setAttribute("ATTRIB1", value);
	}
	
	public void setSecondaryAttribute(String value)
	{
		if(session != null)
			session.setAttribute("ATTRIB2", value);
	}
	
	public String getLocalHostName()
	{
		String address = null;
		try
		{
			// Any failure, including having no session, yields null.
			InetSocketAddress local = (InetSocketAddress)session.getLocalAddress();
			address = local.getHostName();
		}
		catch(Exception e)
		{
			address = null;
		}
		return address;
	}
}
