/*
 * Parses a list of reply dynamics, together with the Type value sent with it.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.ReplyDynamic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 回复动态列表
 */
public class ReplyDynamicListResponse extends ServerMessage {
    public static final int TYPE = 99;
    /**
     * 拉取类型
     **/
    public int type;
    /**
     * Created up front and filled item by item, so it is never null. If parsing fails partway, it
     * keeps the items read before the failure.
     */
    public ArrayList<ReplyDynamic> replyDynamics = new ArrayList<>();

    public ReplyDynamicListResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Defaults to 0 when Type is absent. It is read before the array, so it is set even if
            // ReplyDynamicInfo is missing.
            type = jsonObject.optInt("Type", 0);
            JSONArray jsonArray = jsonObject.getJSONArray("ReplyDynamicInfo");
            ReplyDynamic dynamicContent;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject theJsonObject = jsonArray.getJSONObject(i);
                dynamicContent = ReplyDynamic.fromJson(theJsonObject);

                // Added as fromJson returns it, with no null check.
                replyDynamics.add(dynamicContent);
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
