package com.netease.eplay.request;

/**
 * The game's data stored for the logged-in user. The reply is a ResultResponse.
 */
public class RestoreDataRequest extends Request {
    public static final int TYPE = 54;

    @Override
    public int getType() {
        return TYPE;
    }
}
