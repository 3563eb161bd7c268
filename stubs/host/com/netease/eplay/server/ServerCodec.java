// The game server's stand-in for tests and the example: its frame codec (main frames, or resource frames when res is set).
package com.netease.eplay.server;

import com.netease.eplay.device.CryptoUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.nio.charset.StandardCharsets;

class ServerCodec implements ProtocolCodecFactory {
	/** Session attribute holding the session key once the handshake gave one. */
	static final String KEY = "sessionKey";

	/** One frame: main frames use type, id and json; resource frames json and data. */
	static class Frame {
		final int type, id;
		final String json;
		final byte[] data;

		Frame(int type, int id, String json, byte[] data) {
			this.type = type;
			this.id = id;
			this.json = json;
			this.data = data;
		}
	}

	private final boolean res;

	ServerCodec(boolean res) {
		this.res = res;
	}

	private byte[] crypt(IoSession session, int type, byte[] in, boolean encrypt) {
		if (type == 1000)
			return GameServer.rsa(in, encrypt);
		String key = (String) session.getAttribute(KEY);
		if (key == null)
			return in;
		return encrypt ? CryptoUtil.encryptSecondary(key, in) : CryptoUtil.decryptSecondary(key, in);
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) {
		return new CumulativeProtocolDecoder() {
			@Override
			protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
				int head = res ? 8 : 12;
				if (in.remaining() < head)
					return false;
				in.mark();
				int size = in.getInt();
				if (size < head || in.remaining() < size - 4) {
					in.reset();
					if (size >= head)
						return false;
					in.skip(in.remaining());
					return true;
				}
				int a = in.getInt(), id = res ? 0 : in.getInt();
				byte[] body = new byte[size - head];
				in.get(body);
				if (res) {
					if (a < 0 || a > body.length)
						return true;
					byte[] data = new byte[body.length - a];
					System.arraycopy(body, a, data, 0, data.length);
					out.write(new Frame(0, 0, new String(body, 0, a, StandardCharsets.UTF_8), data));
				} else {
					byte[] plain = crypt(session, a, body, false);
					if (plain != null)
						out.write(new Frame(a, id, new String(plain, StandardCharsets.UTF_8), null));
				}
				return true;
			}
		};
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) {
		return new ProtocolEncoderAdapter() {
			@Override
			public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
				Frame f = (Frame) message;
				byte[] json = f.json.getBytes(StandardCharsets.UTF_8);
				if (!res)
					json = crypt(session, f.type, json, true);
				if (json == null)
					return;
				byte[] data = f.data == null ? new byte[0] : f.data;
				int size = (res ? 8 : 12) + json.length + data.length;
				IoBuffer buf = IoBuffer.allocate(size);
				buf.putInt(size);
				buf.putInt(res ? json.length : f.type);
				if (!res)
					buf.putInt(f.id);
				buf.put(json).put(data).flip();
				out.write(buf);
			}
		};
	}
}
