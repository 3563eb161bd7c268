package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login sent after the session key is set. The reply is a SelfInfoResponse.
 */
public class LoginParams extends Request {
    public static final int TYPE = 10;
    /** a LoginType value */
    public int type;
    public String username;
    public String password;

    public LoginParams(int type, String username, String password) {
        this.type = type;
        this.username = username;
        this.password = password;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("LoginType", type);
        json.put("UserName", username);
        json.put("Password", password);
    }
}
