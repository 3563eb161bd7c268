/*
 * Parses a friend-search reply into its result code and the keyword that was searched for.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Result of a search by name: 0 found (and asked), 19 not found.
 */
public class FriendSearchResponse extends ServerMessage {
    public static final int TYPE = 31;
    /**
     * Stays -1 when parsing fails or "Ret" is missing.
     */
    public int resultCode = -1;
    public String searchKeyword;

    public FriendSearchResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getInt throws if "Ret" is absent, so the keyword below is then never read and stays
            // null.
            resultCode = jsonObject.getInt("Ret");
            // A reply without "Keyword" leaves searchKeyword null instead of an empty string.
            searchKeyword = jsonObject.optString("Keyword", null);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
