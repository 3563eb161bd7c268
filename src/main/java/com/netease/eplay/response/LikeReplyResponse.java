/*
 * Reads the server's result code and the ID of the liked reply from the JSON reply.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Result of liking a reply.
 */
public class LikeReplyResponse extends ServerMessage {
    public static final int TYPE = 17;
    /**
     * Both fields stay -1 if the reply cannot be parsed or lacks Ret. If only ID is missing, ret
     * holds the server value while id stays -1.
     */
    public int ret = -1;
    public long id = -1;
    
    public LikeReplyResponse(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ret = jsonObject.getInt("Ret");
            id = jsonObject.getLong("ID");
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
    
    @Override
    public int getType() {
        return TYPE;
    }

}
