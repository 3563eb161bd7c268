/*
 * MINA handler for the resource connection that only logs sends and receives; errors and idle
 * events are ignored. Responses are not dispatched here; ResourceClient reads them synchronously
 * through session.read.
 */
package com.netease.eplay.network;

import com.netease.eplay.messaging.Logger;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class ResMessageHandler extends IoHandlerAdapter
{
	@Override
	public void messageReceived(IoSession session, Object message)
	{
		Logger.log(3, "Message is recevied");
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
	{
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status)
	{
	}

	@Override
	public void messageSent(IoSession session, Object message)
	{
		Logger.log(3, "Message is sent");
	}

}
