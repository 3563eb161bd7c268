package com.netease.eplay.messaging;

/**
 * Why a request was not sent or got no reply: 3 no network, 5 handshake failed, 8 wrong thread,
 * 9 null request, 10 send refused, 11 timeout.
 */
public class ErrorCode {
    private final int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
