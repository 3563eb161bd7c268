/*
 * Parses a page of talk posts into PostContent items, together with the Index sent with them.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.PostContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class TalkListResponse extends ServerMessage {

    public static final int TYPE = 19;
    public ArrayList talks;
    public int index;

    public TalkListResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Read first, so it is kept even if the Talk array is missing or malformed.
            index = jsonObject.getInt("Index");
            JSONArray theJsonObjects = jsonObject.getJSONArray("Talk");
            ArrayList likeList = new ArrayList();
            for (int i = 0; i < theJsonObjects.length(); i++) {
                JSONObject theJsonObject = theJsonObjects.getJSONObject(i);
                PostContent theme = PostContent.fromJson(theJsonObject);
                likeList.add(theme);
            }
            // Assigned only after the loop finishes, so talks is either the full list or null
            // after an error.
            talks = likeList;
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
