package com.netease.eplay.network;

import com.netease.eplay.request.ResourceRequest;
import com.netease.eplay.messaging.Logger;

import org.a.a.a.g.y;
import org.a.a.b.b.u;
import org.a.a.b.b.w;

public class ResEncoder extends u
{

	@Override
	public void a(y arg0) {
		Logger.log(3, "Network disposed");
	}

	@Override
	public void a(y session, Object message, w out)
	{
		Logger.log(10, "#############start res encode############");
		String json = ((ResourceRequest) message).getJson();
		Logger.log(10, "#############" + json + "############");
		byte [] jsonbuffer = json.getBytes();
		byte[] content = ((ResourceRequest) message).getData();
		int msgsize = 4 + 4 + jsonbuffer.length + content.length;
		int jsonlen = jsonbuffer.length;
		org.a.a.a.a.k buf = org.a.a.a.a.k.C(msgsize);
		buf.k(msgsize);
		buf.k(jsonlen);
		buf.b(jsonbuffer, 0, jsonbuffer.length);
		if(content.length > 0)
			buf.b(content, 0, content.length);
		buf.p();
		out.a(buf);
		out.c();
	}

}
