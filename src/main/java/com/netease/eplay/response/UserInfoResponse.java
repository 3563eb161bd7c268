/*
 * Reads another user's public profile from the JSON reply when Ret is 0.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class UserInfoResponse extends ServerMessage {
    public static final int TYPE = 18;

    public UserInfo userInfo;
    /**
     * Stays -1 only if the reply cannot be parsed. A missing Ret is read as 0 and counts as
     * success.
     */
    public int ret = -1;

    public UserInfoResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ret = jsonObject.optInt("Ret", 0);
            if (ret == 0) {
                UserInfo value = new UserInfo();
                value.nickname = jsonObject.getString("Name");
                value.photoUrl = jsonObject.optString("UserPhoto", "");
                value.gender = jsonObject.getInt("Sex");
                value.discussCount = jsonObject.getInt("TalkCount");
                value.likeCount = jsonObject.getInt("LikeCount");
                // The user ID comes from CheckUID, not UID.
                value.userId = jsonObject.getInt("CheckUID");
                // Set only when every required field is present. Otherwise userInfo stays null
                // even though ret may be 0.
                userInfo = value;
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
