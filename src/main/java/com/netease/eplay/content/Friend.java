/*
 * Turns server user entries into Friend objects: fromJson reads one JSON object, and listFromJson
 * applies it to each array element in order.
 */
package com.netease.eplay.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend, a friend request's sender or a recommended user.
 */
public class Friend {
    public int userId;
    public String name;
    public String avatarUrl;

    public static Friend fromJson(JSONObject json) throws JSONException {
        Friend friend = new Friend();
        // UID and Name are required, so getInt or getString throws JSONException when one is
        // missing and listFromJson then fails for the whole array; a missing UserPhoto becomes
        // empty.
        friend.userId = json.getInt("UID");
        friend.name = json.getString("Name");
        friend.avatarUrl = json.optString("UserPhoto", "");
        return friend;
    }

    public static ArrayList listFromJson(JSONArray json) throws JSONException {
        ArrayList friends = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            friends.add(fromJson(json.getJSONObject(i)));
        }
        return friends;
    }
}
