/*
 * Parses a thread, meaning its top post and its replies. The JSON layout used is chosen by the
 * current login mode.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.Content;
import com.netease.eplay.content.PostContent;
import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.login.LoginType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class ThemeReplyListResponse extends ServerMessage {
    public static final int TYPE = 15;
    public PostContent themeDetail;
    public ArrayList replies;

    public ThemeReplyListResponse(String jsonString) {
        try {
            // The layout is chosen from global login state at parse time, not from the reply
            // itself. The login mode must therefore already match the session that produced this
            // reply.
            if (LoginType.current() == LoginType.WITH_GAME_ID) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray theJsonObjects = jsonObject.getJSONArray("Reply");
                PostContent mainPost = null;
                ArrayList otherReplies = new ArrayList();
                for (int i = 0; i < theJsonObjects.length(); i++) {
                    JSONObject theJsonObject = theJsonObjects.getJSONObject(i);
                    // In this layout the post and its replies share one Reply array. An item whose
                    // ID passes isPostId becomes the post, and if several do, the last one wins.
                    if (Content.isPostId(theJsonObject.getLong("ID"))) {
                        mainPost = PostContent.fromJson(theJsonObject);
                    } else {
                        // Replies are added here without the null check used in the other branch.
                        otherReplies.add(ReplyContent.fromJson(theJsonObject));
                    }
                }
                themeDetail = mainPost;
                replies = otherReplies;
            } else {
                JSONObject jsonObject = new JSONObject(jsonString);
                PostContent post = null;
                // ThemeDetail is optional. Without it, themeDetail stays null while replies are
                // still read.
                if (jsonObject.has("ThemeDetail")) {
                    JSONObject jsonPost = jsonObject.getJSONObject("ThemeDetail");
                    post = PostContent.fromJson(jsonPost);
                }
                JSONArray jsonReplies = jsonObject.getJSONArray("Reply");
                ArrayList reply = new ArrayList();
                for (int i = 0; i < jsonReplies.length(); i++) {
                    JSONObject theJsonObject = jsonReplies.getJSONObject(i);
                    ReplyContent rc = ReplyContent.fromJson(theJsonObject);
                    // Items for which fromJson gives null are dropped.
                    if (rc != null) {
                        reply.add(rc);
                    }
                }
                // Both fields are set only after the whole array is read, so a JSON error leaves
                // both null.
                themeDetail = post;
                replies = reply;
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
