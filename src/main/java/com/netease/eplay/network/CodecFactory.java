package com.netease.eplay.network;

import org.a.a.a.g.y;
import org.a.a.b.b.e_2;
import org.a.a.b.b.p;
import org.a.a.b.b.t;

public class CodecFactory implements e_2
{

    private t encoder;
    private p decoder;

    public CodecFactory()
    {
        decoder = new MessageDecoder();
        encoder = new MessageEncoder();
    }

    public p a(y arequest)
    {
        return decoder;
    }

    public t b(y arequest)
    {
        return encoder;
    }
}
