/*
 * Serializes an outgoing Request for the main server. The request text is turned into bytes and
 * encrypted with a session key chosen by message type. It is then written as one frame: size, type
 * and id (4 bytes each) followed by the payload, the layout MessageDecoder reads.
 */
package com.netease.eplay.network;

import android.text.TextUtils;

import com.netease.eplay.device.CryptoUtil;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.request.AuthRequest;
import com.netease.eplay.request.Request;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MessageEncoder extends ProtocolEncoderAdapter {

	@Override
	public void dispose(IoSession session) {
		Logger.log(3, "Network disposed");
	}

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
		Logger.log(10, "#############start encode############");
		Request outmsg = (Request) message;
		byte[] content;
		int msgid = outmsg.getId();
		int msgtype = outmsg.getType();
		String cont = outmsg.getContent();
		Logger.log(10, "#############" + msgtype + " (" + msgid + "): " + cont + "############");
		content = cont.getBytes();
		// Auth requests use the key under ATTRIB1. Every other type uses ATTRIB2 if it is set, and
		// otherwise the bytes are sent unencrypted.
		if(msgtype == AuthRequest.TYPE)
		{
			String key = (String) session.getAttribute("ATTRIB1");
			content = CryptoUtil.encryptPrimary(key, content);
		}
		else
		{
			String key = (String) session.getAttribute("ATTRIB2");
			if(!TextUtils.isEmpty(key))
				content = CryptoUtil.encryptSecondary(key, content);
		}
		// A null encryption result means nothing is written for this message.
		if(content == null)
			return;
		// The size includes the 12 header bytes, so a 20-byte payload gives 32.
		int msgsize = 4 + 4 + 4 + content.length;
		IoBuffer buf = IoBuffer.allocate(msgsize);
		buf.putInt(msgsize);
		buf.putInt(msgtype);
		buf.putInt(msgid);
		buf.put(content, 0, content.length);
		// flip sets the limit to the bytes written and the position to zero, so the output reads
		// the whole frame.
		buf.flip();
		out.write(buf);
		out.flush();
	}

}
