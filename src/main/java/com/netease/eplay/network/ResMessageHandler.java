package com.netease.eplay.network;

import com.netease.eplay.messaging.Logger;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class ResMessageHandler extends IoHandlerAdapter
{
	@Override
	public void messageReceived(IoSession arg0, Object message)
	{
		Logger.log(3, "Message is recevied");
	}

	@Override
	public void exceptionCaught(IoSession arg0, Throwable arg1)
	{
	}

	@Override
	public void sessionIdle(IoSession arg0, IdleStatus arg1)
	{
	}

	@Override
	public void messageSent(IoSession arg0, Object message)
	{
		Logger.log(3, "Message is sent");
	}

}
