package com.netease.eplay.network;

import com.netease.eplay.request.ResourceRequest;
import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.response.ResourceResponse;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.a.a.a.d.n;
import org.a.a.a.g.s;
import org.a.a.a.g.y;

public class ResourceClient
{

	private static final int RES_BUFFER_SIZE = 1024 * 10;
	private static final int RES_TIMEOUT_MS = 10 * 1000;
	private static final int IDLE_TIMEOUT_SECONDS = 60;
	private org.a.a.d.a.i connector = null;

	public ResourceClient()
	{
		connector = new org.a.a.d.a.a.k();
		connector.l_().j(RES_BUFFER_SIZE);
		connector.l_().a(RES_BUFFER_SIZE);
		connector.l_().a(true);
		connector.s().b("codec",
			new org.a.a.b.b.f(new ResCodecFactory()));
		connector.l_().a(s.c, IDLE_TIMEOUT_SECONDS);
		connector.b(RES_TIMEOUT_MS);
	}

	public y connect()
	{
		if(connector == null)
			return null;
		String address = AppConfig.getInstance().getServerConfig().resServerUrl;
		int port = AppConfig.getInstance().getServerConfig().resServerPort;
		org.a.a.a.d.d future = connector.d(new InetSocketAddress(address, port));
		future.g();
		y session = future.a();
		return session;
	}

	public ResourceResponse request(y session, Object message)
			throws IOException
	{
		if(message == null || session == null || !session.c())
		{
			throw new IllegalArgumentException();
		}
		session.b(message);
		n future = session.m();
		if(future.b(((ResourceRequest) message).getTimeout(), TimeUnit.MILLISECONDS))
		{
			return (ResourceResponse) future.b();
		}
		throw new IOException();
	}

	public void close()
	{
		if(connector != null)
			connector.c();
	}
}
