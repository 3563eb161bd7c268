/*
 * Parses a list of likes, each holding the user's ID, name, like time and photo URL.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.UserLike;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class UserLikeListResponse extends ServerMessage {

    public static final int TYPE = 20;
    public ArrayList likes;

    public UserLikeListResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray theJsonObjects = jsonObject.getJSONArray("Like");
            ArrayList likeList = new ArrayList();
            for (int i = 0; i < theJsonObjects.length(); i++) {
                JSONObject theJsonObject = theJsonObjects.getJSONObject(i);
                UserLike userLike = new UserLike();
                // All four fields are required, and one missing field in any entry stops the loop.
                userLike.userId = theJsonObject.getInt("UID");
                userLike.nickname = theJsonObject.getString("Name");
                userLike.likeTime = theJsonObject.getLong("LikeTime");
                userLike.photoUrl = theJsonObject.getString("UserPhoto");
                likeList.add(userLike);
            }
            // Assigned only after every entry parses, so one bad entry leaves likes null rather
            // than partly filled.
            likes = likeList;
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
