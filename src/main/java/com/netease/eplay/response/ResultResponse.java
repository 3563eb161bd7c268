package com.netease.eplay.response;

/**
 * Reply to the report (26), rank, data and self info requests (50-55). Its JSON (toJson)
 * goes to the caller as is.
 */
public class ResultResponse extends ServerMessage {
    private final int type;

    public ResultResponse(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
