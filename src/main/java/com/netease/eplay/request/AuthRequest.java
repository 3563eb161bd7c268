package com.netease.eplay.request;

/**
 * First handshake step, sent under the primary key. The reply is a SessionKeyResponse.
 */
public class AuthRequest extends LoginParams {
    public static final int TYPE = 1000;

    public AuthRequest(int type, String username, String password) {
        super(type, username, password);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
