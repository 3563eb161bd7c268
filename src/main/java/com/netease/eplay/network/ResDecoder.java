package com.netease.eplay.network;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.ResourceResponse;

import org.a.a.a.g.y;
import org.a.a.b.b.c_2;
import org.a.a.b.b.s;

public class ResDecoder extends c_2
{

	@Override
	public void a(y arg0) {
		Logger.log(3, "Network disposed");
	}

	// frame: total size, json size (4 bytes each), json, then binary content
	@Override
	protected boolean a(y session, org.a.a.a.a.k in,
			s out) {
		Logger.log(10, "#########start res decode#########");
		int avail;
		avail = in.r();
		if(avail < 8)
			return false;
		in.k();
		int msgsize = in.B();
		int jsonsize = in.B();
		if(avail < msgsize)
		{
			in.m();
			return false;
		}
		if(jsonsize < 0 || msgsize < 8L + jsonsize)
		{
			// msg size error
			if(msgsize - 8 > 0)
			{
				byte [] content = new byte [msgsize - 8];
				in.a(content, 0, msgsize - 8);
			}
			return true;
		}
		byte[] content = new byte [jsonsize];
		in.a(content, 0, jsonsize);

		String json = new String(content);
        Logger.log(10, "#############" + json + "############");
        content = new byte [msgsize - jsonsize - 8];
		if(msgsize - jsonsize - 8 > 0)
		{
			in.a(content, 0, msgsize - jsonsize - 8);
		}
		ResourceResponse msg = ResourceResponse.parse(json, content);
		if(msg != null)
			out.a(msg);
		Logger.log(10, "#########finish res decode#########");
		return true;
	}

}
