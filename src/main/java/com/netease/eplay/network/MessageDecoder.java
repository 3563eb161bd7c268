/*
 * Turns bytes from the main server into ServerMessage objects. MINA's cumulative decoder calls
 * doDecode with all bytes buffered so far. Returning false keeps them for the next read, and
 * returning true means a frame was consumed. Each payload is decrypted with a session key chosen
 * by message type and then parsed from text.
 */
package com.netease.eplay.network;

import android.text.TextUtils;

import com.netease.eplay.device.CryptoUtil;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.SessionKeyResponse;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MessageDecoder extends CumulativeProtocolDecoder
{

	@Override
	public void dispose(IoSession session) {
		Logger.log(3, "Network disposed");
	}

	// frame: total size, type, id (4 bytes each), then the payload
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) {
		Logger.log(10, "#########start decode#########");
		int avail;
		avail = in.remaining();
		// Fewer than 12 bytes cannot hold the header, so the decoder waits for more data.
		if(avail < 12)
			return false;
		// mark lets reset rewind to the frame start when the body is incomplete. For example, a
		// 40-byte frame with only 30 bytes available rewinds and waits.
		in.mark();
		int msgsize = in.getInt();
		if(avail < msgsize)
		{
			in.reset();
			return false;
		}
		int msgtype = in.getInt();
		int msgid = in.getInt();
		if(msgsize < 12)
			return true;
		// The size field counts the 12 header bytes, so a 52-byte frame carries 40 payload bytes.
		msgsize = msgsize - 12;
		byte[] content = new byte [msgsize];
		in.get(content);

		// decrypt msg
		if(msgtype == SessionKeyResponse.TYPE)
		{
			// Session key responses use the key under ATTRIB1. Every other type uses ATTRIB2 only
			// once it is set; otherwise the payload is left as received.
			String key = (String) session.getAttribute("ATTRIB1");
			content = CryptoUtil.decryptPrimary(key, content);
		}
		else
		{
			String key = (String) session.getAttribute("ATTRIB2");
			if(!TextUtils.isEmpty(key))
				content = CryptoUtil.decryptSecondary(key, content);
		}
		// A null decrypt result drops the frame but still reports it as consumed.
		if(content == null)
			return true;
		String contstr = new String(content);
        Logger.log(10, "#############" + msgtype + " (" + msgid + "): " + contstr + "############");
		ServerMessage msg = ServerMessage.parse(msgtype, msgid, contstr);
		if(msg != null)
			out.write(msg);
		return true;
	}

}
