/*
 * MINA codec factory for the resource connection. One ResDecoder and one ResEncoder are created up
 * front, and that same pair is returned for every session.
 */
package com.netease.eplay.network;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class ResCodecFactory implements ProtocolCodecFactory 
{
	private ProtocolEncoder encoder;
    private ProtocolDecoder decoder;	
	
	public ResCodecFactory()
	{
		decoder = new ResDecoder();
		encoder = new ResEncoder();
	}
	
	@Override
	public ProtocolDecoder getDecoder(IoSession session) {
		return decoder;
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) {
		return encoder;
	}

}
