/*
 * Reads the result code and, only when it is 0, the ThemeID of the top-level post.
 */
package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 获取顶级帖子id即主题ID
 */
public class ThemeIdResponse extends ServerMessage {
    public static final int TYPE = 12;
    public int ret=-1;
    /**
     * Stays 0 unless Ret is 0 and ThemeID is present, so check ret first.
     */
    public int themeId ;
    
    
    public ThemeIdResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ret = jsonObject.getInt("Ret");
            if (ret == 0) {
                themeId = jsonObject.getInt("ThemeID");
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
