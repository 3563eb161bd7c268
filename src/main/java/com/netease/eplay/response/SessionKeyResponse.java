/*
 * Reads the session key and its stated length from the server's JSON reply.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class SessionKeyResponse extends ServerMessage {
    public static final int TYPE = 1000;
    public int keyLength;
    public String sessionKey;

    public SessionKeyResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            keyLength = jsonObject.getInt("KeyLen");
            // If SessionKey is missing, keyLength is already set while sessionKey stays null.
            sessionKey = jsonObject.getString("SessionKey");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
