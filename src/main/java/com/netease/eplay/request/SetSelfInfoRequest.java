/*
 * Sends the logged-in user's name, avatar and age under type 55. Null strings are passed on to
 * JSONObject.put unchanged.
 */
package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the logged-in user's name, avatar and age. The reply is a ResultResponse.
 */
public class SetSelfInfoRequest extends Request {
    public static final int TYPE = 55;
    String name;
    String avatar;
    int age;

    public SetSelfInfoRequest(String name, String avatar, int age) {
        this.name = name;
        this.avatar = avatar;
        this.age = age;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Name", name);
        // The avatar string is sent under the UserPhoto key, not under a key named after the
        // field.
        json.put("UserPhoto", avatar);
        json.put("Age", age);
    }
}
