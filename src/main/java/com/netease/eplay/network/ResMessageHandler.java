package com.netease.eplay.network;

import com.netease.eplay.messaging.Logger;

import org.a.a.a.f.n;
import org.a.a.a.g.s;
import org.a.a.a.g.y;

public class ResMessageHandler extends n
{
	@Override
	public void a(y arg0, Object message)
	{
		Logger.log(3, "Message is recevied");
	}

	@Override
	public void a(y arg0, Throwable arg1)
	{
	}

	@Override
	public void a(y arg0, s arg1)
	{
	}

	@Override
	public void b(y arg0, Object message)
	{
		Logger.log(3, "Message is sent");
	}

}
