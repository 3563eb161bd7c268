/*
 * Serializes a ResourceRequest into one frame: total size and JSON length as 4-byte ints, then the
 * JSON bytes, then the binary data from getData. This is the layout ResDecoder reads.
 */
package com.netease.eplay.network;

import com.netease.eplay.request.ResourceRequest;
import com.netease.eplay.messaging.Logger;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class ResEncoder extends ProtocolEncoderAdapter
{

	@Override
	public void dispose(IoSession session) {
		Logger.log(3, "Network disposed");
	}

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out)
	{
		Logger.log(10, "#############start res encode############");
		String json = ((ResourceRequest) message).getJson();
		Logger.log(10, "#############" + json + "############");
		byte [] jsonbuffer = json.getBytes();
		byte[] content = ((ResourceRequest) message).getData();
		// The size counts the 8 header bytes, so 30 JSON bytes and 62 data bytes give 100.
		int msgsize = 4 + 4 + jsonbuffer.length + content.length;
		int jsonlen = jsonbuffer.length;
		IoBuffer buf = IoBuffer.allocate(msgsize);
		buf.putInt(msgsize);
		buf.putInt(jsonlen);
		buf.put(jsonbuffer, 0, jsonbuffer.length);
		if(content.length > 0)
			buf.put(content, 0, content.length);
		buf.flip();
		out.write(buf);
		out.flush();
	}

}
