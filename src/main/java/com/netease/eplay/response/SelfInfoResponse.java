/*
 * Builds the signed-in player's SelfInfo from the JSON reply and records which login mode the
 * reply reflects.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.SelfInfo;
import com.netease.eplay.login.LoginType;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 登录玩家自身的信息
 */
public class SelfInfoResponse extends ServerMessage {
    public static final int TYPE = 10;
    public SelfInfo selfInfo;
    public int loginType;

    public SelfInfoResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Only the presence of GameID is checked, not its value. This is set before the other
            // fields, so it holds even when later parsing fails.
            if (jsonObject.has("GameID")) {
                loginType = LoginType.WITH_GAME_ID;
            } else {
                loginType = LoginType.WITHOUT_GAME_ID;
            }
            SelfInfo es = new SelfInfo();
            // Name, UID and Sex are required, and if any is missing, selfInfo stays null. The
            // remaining fields fall back to empty strings or 0.
            es.name = jsonObject.getString("Name");
            es.userId = jsonObject.getInt("UID");
            es.sex = jsonObject.getInt("Sex");
            es.avatarUrl = jsonObject.optString("UserPhoto", "");
            es.photoHash = jsonObject.optInt("PhotoHashInt", 0);
            es.likeCount = jsonObject.optInt("LikeCount", 0);
            es.talkCount = jsonObject.optInt("TalkCount", 0);
            es.forbidUntil = jsonObject.optLong("BlockTime", 0);
            es.lastLoginTime = jsonObject.optLong("LastLoginTime", 0);
            es.email = jsonObject.optString("Email", "");
            es.phoneNumber = jsonObject.optString("PhoneNumber", "");
            // Assigned only after every field is read, so callers see either a complete object or
            // null.
            selfInfo = es;
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
