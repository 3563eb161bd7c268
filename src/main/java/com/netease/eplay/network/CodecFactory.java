/*
 * Apache MINA codec factory for the main server connection. It builds one MessageDecoder and one
 * MessageEncoder up front and returns that same pair for every session, ignoring the session
 * argument.
 */
package com.netease.eplay.network;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class CodecFactory implements ProtocolCodecFactory
{

    private ProtocolEncoder encoder;
    private ProtocolDecoder decoder;

    public CodecFactory()
    {
        decoder = new MessageDecoder();
        encoder = new MessageEncoder();
    }

    public ProtocolDecoder getDecoder(IoSession session)
    {
        return decoder;
    }

    public ProtocolEncoder getEncoder(IoSession session)
    {
        return encoder;
    }
}
