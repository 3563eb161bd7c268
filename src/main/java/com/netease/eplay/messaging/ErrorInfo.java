package com.netease.eplay.messaging;

/**
 * The error code of an error reply from the server.
 */
public class ErrorInfo {
    private final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
