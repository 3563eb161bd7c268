/*
 * Parses a recommended-friends reply: the "Recommend" array of the JSON body becomes a list
 * through Friend.listFromJson, and ServerMessage.parse picks this class by TYPE.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.Friend;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Users recommended as friends.
 */
public class FriendRecommendResponse extends ServerMessage {
    public static final int TYPE = 29;
    /**
     * Stays null when the body is not valid JSON or lacks a "Recommend" array.
     */
    public ArrayList recommendations;

    public FriendRecommendResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            recommendations = Friend.listFromJson(jsonObject.getJSONArray("Recommend"));
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
