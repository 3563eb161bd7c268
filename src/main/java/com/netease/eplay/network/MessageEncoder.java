package com.netease.eplay.network;

import android.text.TextUtils;

import com.netease.eplay.device.CryptoUtil;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.request.RequestMessage;

import org.a.a.a.g.y;
import org.a.a.b.b.u;
import org.a.a.b.b.w;

public class MessageEncoder extends u {

	@Override
	public void a(y arg0) {
		Logger.log(3, "Network disposed");
	}

	@Override
	public void a(y session, Object message, w out) {
		Logger.log(10, "#############start encode############");
		RequestMessage outmsg = (RequestMessage) message;
		byte[] content;
		int msgid = outmsg.getId();
		int msgtype = outmsg.getType();
		String cont = outmsg.getContent();
		Logger.log(10, "#############" + msgtype + " (" + msgid + "): " + cont + "############");
		content = cont.getBytes();
		if(msgtype == 1000)
		{
			String key = (String) session.d("ATTRIB1");
			content = CryptoUtil.encryptPrimary(key, content);
		}
		else
		{
			String key = (String) session.d("ATTRIB2");
			if(!TextUtils.isEmpty(key))
				content = CryptoUtil.encryptSecondary(key, content);
		}
		if(content == null)
			return;
		int msgsize = 4 + 4 + 4 + content.length;
		org.a.a.a.a.k buf = org.a.a.a.a.k.C(msgsize);
		buf.k(msgsize);
		buf.k(msgtype);
		buf.k(msgid);
		buf.b(content, 0, content.length);
		buf.p();
		out.a(buf);
		out.c();
	}

}
