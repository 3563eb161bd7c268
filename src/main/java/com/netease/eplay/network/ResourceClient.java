/*
 * Blocking client for the resource server. The constructor sets up a MINA socket connector with
 * the resource codec and read operations enabled. connect opens a session to the configured
 * resource host and port, and request writes one ResourceRequest and waits for a ResourceResponse
 * on that session. close disposes the connector.
 */
package com.netease.eplay.network;

import com.netease.eplay.request.ResourceRequest;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.response.ResourceResponse;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class ResourceClient
{

	private static final int RES_BUFFER_SIZE = 1024 * 10;
	private static final int RES_TIMEOUT_MS = 10 * 1000;
	private static final int IDLE_TIMEOUT_SECONDS = 60;
	private SocketConnector connector = null;

	public ResourceClient()
	{
		connector = new NioSocketConnector();
		connector.getSessionConfig().setSendBufferSize(RES_BUFFER_SIZE);
		connector.getSessionConfig().setReadBufferSize(RES_BUFFER_SIZE);
		// session.read in request works only with this enabled.
		connector.getSessionConfig().setUseReadOperation(true);
		connector.getFilterChain().addLast("codec",
			new ProtocolCodecFilter(new ResCodecFactory()));
		// Sessions report idle after 60 seconds with neither reads nor writes.
		connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, IDLE_TIMEOUT_SECONDS);
		connector.setConnectTimeoutMillis(RES_TIMEOUT_MS);
		connector.setHandler(new ResMessageHandler());
	}

	public IoSession connect()
	{
		if(connector == null)
			return null;
		String address = AppConfig.getInstance().getServerConfig().resServerUrl;
		int port = AppConfig.getInstance().getServerConfig().resServerPort;
		ConnectFuture future = connector.connect(new InetSocketAddress(address, port));
		// Blocks until the attempt ends, bounded by the 10-second connect timeout.
		future.awaitUninterruptibly();
		return future.getSession();
	}

	public ResourceResponse request(IoSession session, Object message)
			throws IOException
	{
		// A null message, a missing session or a closed session throws IllegalArgumentException
		// rather than IOException.
		if(message == null || session == null || !session.isConnected())
		{
			throw new IllegalArgumentException();
		}
		session.write(message);
		ReadFuture future = session.read();
		// The wait uses the request's own timeout, not RES_TIMEOUT_MS, and a timeout throws
		// IOException. read returns the next message on the session, so replies match requests
		// only while one request at a time is in flight.
		if(future.awaitUninterruptibly(((ResourceRequest) message).getTimeout(), TimeUnit.MILLISECONDS))
		{
			return (ResourceResponse) future.getMessage();
		}
		throw new IOException();
	}

	public void close()
	{
		if(connector != null)
			connector.dispose();
	}
}
