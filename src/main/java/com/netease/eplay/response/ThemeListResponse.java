/*
 * Parses a theme list and an optional list of pinned top posts from one JSON reply. The reply is
 * parsed once. The Theme and Top arrays are then read in separate try blocks, so an error in one
 * does not stop the other.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.PostContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class ThemeListResponse extends ServerMessage {
    public static final int TYPE = 13;
    public ArrayList themes;
    public ArrayList topPosts;

    public ThemeListResponse(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            if (jsonObject == null) {
                return;
            }
        } catch (JSONException e) {
            // An unparsable reply returns here with both lists null.
            e.printStackTrace();
            return;
        }

        try {
            JSONArray jsonThemes = jsonObject.getJSONArray("Theme");
            ArrayList them = new ArrayList();
            for (int i = 0; i < jsonThemes.length(); i++) {
                JSONObject theJsonObject = jsonThemes.getJSONObject(i);
                PostContent theme = PostContent.fromJson(theJsonObject);
                them.add(theme);
            }
            // Set only after every item is parsed, so an error leaves themes null.
            themes = them;
        } catch (JSONException e) {
            Logger.logException(e);
        }

        if (jsonObject.has("Top")) {
            try {
                JSONArray jsonTopPosts = jsonObject.getJSONArray("Top");
                ArrayList pos = new ArrayList();
                for (int i = 0; i < jsonTopPosts.length(); i++) {
                    JSONObject theJsonObject = jsonTopPosts.getJSONObject(i);
                    // Top items go through parse with true, rather than through fromJson as Theme
                    // items do.
                    PostContent post = PostContent.parse(theJsonObject, true);
                    pos.add(post);
                }
                topPosts = pos;
            } catch (JSONException e) {
                Logger.logException(e);
            }
        } else {
            // A missing Top gives an empty list, while a malformed Top leaves topPosts null.
            topPosts = new ArrayList();
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
