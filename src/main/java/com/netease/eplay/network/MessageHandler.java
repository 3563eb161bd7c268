/*
 * MINA handler for the main connection that forwards each decoded ServerMessage to an Android
 * Handler. Processing therefore happens on that handler's looper thread instead of the network
 * thread. Exceptions and idle events are ignored.
 */
package com.netease.eplay.network;

import android.os.Handler;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.ServerMessage;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class MessageHandler extends IoHandlerAdapter
{

	private Handler handler = null;
	public MessageHandler(Handler h)
	{
		handler = h;
	}
	@Override
	public void messageReceived(IoSession source, Object message) {
		int type = ((ServerMessage) message).getMessageType();
		android.os.Message msg = new android.os.Message();
		msg.obj = message;
		// arg1 carries the server message type, so the receiver can dispatch without first casting
		// obj.
		msg.arg1 = type;
		msg.what = 0x9901;
		// With a null Handler the message is dropped but still logged.
		if(handler != null)
			handler.sendMessage(msg);
		Logger.log(3, "Message is recevied");
	}

	@Override
	public void exceptionCaught(IoSession source, Throwable cause) {

	}

	@Override
	public void sessionIdle(IoSession source, IdleStatus status) {

	}

	@Override
	public void messageSent(IoSession source, Object message) {
		Logger.log(3, "Message is sent");
	}

}
