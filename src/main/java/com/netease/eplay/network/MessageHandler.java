package com.netease.eplay.network;

import android.os.Handler;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.Message2;

import org.a.a.a.f.n;
import org.a.a.a.g.s;
import org.a.a.a.g.y;

public class MessageHandler extends n
{

	private Handler handler = null;
	public MessageHandler(Handler h)
	{
		handler = h;
	}
	@Override
	public void a(y source, Object message) {
		int msgid = ((Message2) message).getMessageId();
		android.os.Message msg = new android.os.Message();
		msg.obj = message;
		msg.arg1 = msgid;
		msg.what = 0x9901;
		if(handler != null)
			handler.sendMessage(msg);
		Logger.log(3, "Message is recevied");
	}

	@Override
	public void a(y source, Throwable cause) {

	}

	@Override
	public void a(y source, s response) {

	}

	@Override
	public void b(y source, Object message) {
		Logger.log(3, "Message is sent");
	}

}
