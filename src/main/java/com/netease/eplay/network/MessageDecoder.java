package com.netease.eplay.network;

import android.text.TextUtils;

import com.netease.eplay.device.CryptoUtil;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.Message2;

import org.a.a.a.g.y;
import org.a.a.b.b.c_2;
import org.a.a.b.b.s;

public class MessageDecoder extends c_2
{

	@Override
	public void a(y arg0) {
		Logger.log(3, "Network disposed");
	}

	// frame: total size, type, id (4 bytes each), then the payload
	@Override
	protected boolean a(y session, org.a.a.a.a.k in,
			s out) {
		Logger.log(10, "#########start decode#########");
		int avail;
		avail = in.r();
		if(avail < 12)
			return false;
		in.k();
		int msgsize = in.B();
		if(avail < msgsize)
		{
			in.m();
			return false;
		}
		int msgtype = in.B();
		int msgid = in.B();
		if(msgsize < 12)
			return true;
		msgsize = msgsize - 12;
		byte[] content = new byte [msgsize];
		in.a(content);

		// decrypt msg
		if(msgtype == 1000)
		{
			String key = (String) session.d("ATTRIB1");
			content = CryptoUtil.decryptPrimary(key, content);
		}
		else
		{
			String key = (String) session.d("ATTRIB2");
			if(!TextUtils.isEmpty(key))
				content = CryptoUtil.decryptSecondary(key, content);
		}
		if(content == null)
			return true;
		String contstr = new String(content);
        Logger.log(10, "#############" + msgtype + " (" + msgid + "): " + contstr + "############");
		Message2 msg = Message2.parse(msgtype, msgid, contstr);
		if(msg != null)
			out.a(msg);
		return true;
	}

}
