/*
 * Feeds encoded frames to the protocol decoders, both whole and cut into pieces, and checks that
 * both ways give the same messages. Frames are appended to one shared stream, written by
 * MessageEncoder for requests and by hand for resource frames. decode then replays that stream as
 * separate reads at given offsets, so a decoder must hold partial frames between calls and split
 * several frames found in one read.
 */
package com.netease.eplay.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.netease.eplay.request.Request;
import com.netease.eplay.request.RestoreDataRequest;
import com.netease.eplay.request.SaveDataRequest;
import com.netease.eplay.response.ImageResponse;
import com.netease.eplay.response.ServerMessage;
import com.netease.eplay.response.ResourceResponse;
import com.netease.eplay.response.ThumbnailResponse;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.AbstractProtocolEncoderOutput;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The frame decoders on frames split into pieces and joined in one read. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {
	/**
	 * One session serves both encoding and decoding, so attributes set on it reach both.
	 */
	private final DummySession session = new DummySession();
	private final ByteArrayOutputStream stream = new ByteArrayOutputStream();

	public CodecTest() {
		session.setTransportMetadata(new DefaultTransportMetadata("mina", "dummy", false, true,
				SocketAddress.class, IoSessionConfig.class, Object.class));
	}

	/** Feeds the stream to the decoder cut at these offsets and returns what it decoded. */
	private List<Object> decode(ProtocolDecoder decoder, int... cuts) throws Exception {
		AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
			@Override public void flush(IoFilter.NextFilter next, IoSession s) { }
		};
		byte[] bytes = stream.toByteArray();
		int from = 0;
		// This makes cuts.length + 1 reads: cuts 5 and 12 on 30 bytes read bytes 0-5, 5-12 and
		// 12-30, and no cuts means one read of everything.
		for (int i = 0; i <= cuts.length; i++) {
			int to = i < cuts.length ? cuts[i] : bytes.length;
			decoder.decode(session, IoBuffer.wrap(bytes, from, to - from), out);
			from = to;
		}
		// Decoded messages collect in the output's queue; flush does nothing.
		return new ArrayList<>(out.getMessageQueue());
	}

	private void encode(Request request) throws Exception {
		AbstractProtocolEncoderOutput out = new AbstractProtocolEncoderOutput() {
			@Override public WriteFuture flush() { return null; }
		};
		new MessageEncoder().encode(session, request, out);
		// The encoder leaves one buffer in the queue, and its remaining bytes are the frame.
		IoBuffer buf = (IoBuffer) out.getMessageQueue().poll();
		byte[] bytes = new byte[buf.remaining()];
		buf.get(bytes);
		stream.write(bytes);
	}

	private void resource(String json, byte[] data) throws Exception {
		IoBuffer buf = IoBuffer.allocate(8 + json.length() + data.length);
		// A resource frame is a 4-byte total length that counts both header ints, then a 4-byte
		// JSON length, the JSON and the data; json.length() equals the byte count only for ASCII
		// JSON, as used here.
		buf.putInt(8 + json.length() + data.length).putInt(json.length()).put(json.getBytes()).put(data).flip();
		stream.write(buf.array(), 0, buf.limit());
	}

	@Test
	public void messageFramesUnderTheSessionKeyDecodeSplitOrJoined() throws Exception {
		// The key set under ATTRIB2 is read from this same session by the encoder and the decoder.
		session.setAttribute("ATTRIB2", "session-key");
		encode(new SaveDataRequest("x"));
		int first = stream.size();
		encode(new RestoreDataRequest());
		for (List<Object> got : new List[] { decode(new MessageDecoder()),
				decode(new MessageDecoder(), 5, 12, first + 3, first + 20) }) {
			assertEquals(2, got.size());
			// The decoder reads the encoded requests back as ServerMessages with the same type and
			// JSON.
			assertEquals("53 {\"Data\":\"x\"}", ((ServerMessage) got.get(0)).getType() + " " + ((ServerMessage) got.get(0)).toJson());
			assertEquals("54 {}", ((ServerMessage) got.get(1)).getType() + " " + ((ServerMessage) got.get(1)).toJson());
		}
	}

	@Test
	public void resourceFramesDecodeSplitOrJoined() throws Exception {
		// The first frame is 8 + 23 + 5 = 36 bytes and the second 8 + 28 + 0 = 36, 72 in all.
		resource("{\"Cmd\":\"Image\",\"Ret\":0}", new byte[] { 1, 2, 3, 4, 5 });
		resource("{\"Cmd\":\"Thumbnail\",\"Ret\":27}", new byte[0]);
		// Cut 3 splits the first length field, 20 the first JSON, 36 is the exact frame boundary,
		// and 40 comes just after the second frame's total length.
		for (List<Object> got : new List[] { decode(new ResDecoder()), decode(new ResDecoder(), 3, 20, 36, 40) }) {
			assertEquals(2, got.size());
			ResourceResponse image = (ImageResponse) got.get(0), thumb = (ThumbnailResponse) got.get(1);
			assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, image.data);
			// resultCode comes from Ret, and the thumbnail's empty data decodes to a zero-length
			// array.
			assertEquals("0 27 0", image.resultCode + " " + thumb.resultCode + " " + thumb.data.length);
		}
	}
}
