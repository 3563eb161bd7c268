package com.netease.eplay.network;

import org.a.a.a.g.y;
import org.a.a.b.b.e_2;
import org.a.a.b.b.p;
import org.a.a.b.b.t;

public class ResCodecFactory implements e_2 
{
	private t encoder;
    private p decoder;	
	
	public ResCodecFactory()
	{
		decoder = new ResDecoder();
		encoder = new ResEncoder();
	}
	
	@Override
	public p a(y arg0) {
		return decoder;
	}

	@Override
	public t b(y arg0) {
		return encoder;
	}

}
