/*
 * Reads the result code and, only when it is 0, the ID returned by the server.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 获取顶级下一条回复的ID
 *
 */
public class PostIdResponse extends ServerMessage {
    public static final int TYPE = 14;
    public int ret=-1;
    /**
     * Left at 0 when Ret is nonzero or the reply fails to parse, so check ret before using it.
     */
    public long id ;
    
    
    public PostIdResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ret = jsonObject.getInt("Ret");
            if (ret == 0) {
                id = jsonObject.getLong("ID");
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
    
    @Override
    public int getType() {
        return TYPE;
    }

}
