/*
 * Decodes resource-server frames into ResourceResponse objects. A frame holds a 4-byte total size,
 * a 4-byte JSON length, the JSON text and then binary content. ResourceResponse.parse receives the
 * JSON string and the bytes together, and MINA buffers input until a frame is complete.
 */
package com.netease.eplay.network;

import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.ResourceResponse;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class ResDecoder extends CumulativeProtocolDecoder
{

	@Override
	public void dispose(IoSession session) {
		Logger.log(3, "Network disposed");
	}

	// frame: total size, json size (4 bytes each), json, then binary content
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) {
		Logger.log(10, "#########start res decode#########");
		int avail;
		avail = in.remaining();
		if(avail < 8)
			return false;
		in.mark();
		int msgsize = in.getInt();
		int jsonsize = in.getInt();
		// This check comes after both ints are read, so reset rewinds the 8 header bytes when the
		// frame is incomplete.
		if(avail < msgsize)
		{
			in.reset();
			return false;
		}
		// A negative JSON length, or one larger than the frame allows, is rejected; the long
		// arithmetic keeps 8 + jsonsize from overflowing. The rest of the frame is skipped so the
		// next frame starts at the right place.
		if(jsonsize < 0 || msgsize < 8L + jsonsize)
		{
			// msg size error
			if(msgsize - 8 > 0)
			{
				byte [] content = new byte [msgsize - 8];
				in.get(content, 0, msgsize - 8);
			}
			return true;
		}
		byte[] content = new byte [jsonsize];
		in.get(content, 0, jsonsize);

		String json = new String(content);
        Logger.log(10, "#############" + json + "############");
        // The binary part is the remainder, so a 100-byte frame with 30 JSON bytes leaves 62. A
        // zero remainder gives an empty array, not null.
        content = new byte [msgsize - jsonsize - 8];
		if(msgsize - jsonsize - 8 > 0)
		{
			in.get(content, 0, msgsize - jsonsize - 8);
		}
		ResourceResponse msg = ResourceResponse.parse(json, content);
		if(msg != null)
			out.write(msg);
		Logger.log(10, "#########finish res decode#########");
		return true;
	}

}
