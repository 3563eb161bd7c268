/*
 * Parses the two zone post lists. The AZone and BZone arrays are each turned into PostContent
 * items and ordered by their Index. A nonzero Ret returns before any list is built, and a missing
 * zone key leaves that zone's list null.
 */
package com.netease.eplay.response;

import com.netease.eplay.content.PostContent;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * 专区帖子列表
 */
public class PostZoneListResponse extends ServerMessage {
    public static final int TYPE = 41;
    public int ret;
    /*
     * A专区帖子列表
     */
    public ArrayList aZonePosts;

    /*
     * B专区帖子列表
     */
    public ArrayList bZonePosts;

    /*
     * 更新状态标志
     */
    public long updateTime;

    public PostZoneListResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing Ret is treated as success.
            ret = jsonObject.optInt("Ret", 0);
            if (ret != 0) {
                return;
            }
            // Read as an int, then widened into the long field.
            updateTime = jsonObject.optInt("UpdateTime", 0);
            // sorted by "Index"
            TreeMap them = new TreeMap();
            if (jsonObject.has("AZone")) {
                JSONArray jsonThemes = jsonObject.getJSONArray("AZone");
                for (int i = 0; i < jsonThemes.length(); i++) {
                    JSONObject theJsonObject = jsonThemes.getJSONObject(i);
                    PostContent theme = PostContent.fromJson(theJsonObject);
                    them.put(theJsonObject.getInt("Index"), theme);
                }

                aZonePosts = new ArrayList();
                // keySet iterates in ascending key order, and that sets the order of the list.
                for (Object index : them.keySet()) {
                    PostContent theme = (PostContent) them.get(index);
                    aZonePosts.add(theme);
                }
            }

            // Emptied here so A-zone posts do not carry over into the B list.
            them.clear();
            if (jsonObject.has("BZone")) {
                JSONArray jsonThemes = jsonObject.getJSONArray("BZone");
                for (int i = 0; i < jsonThemes.length(); i++) {
                    JSONObject theJsonObject = jsonThemes.getJSONObject(i);
                    PostContent theme = PostContent.fromJson(theJsonObject);
                    them.put(theJsonObject.getInt("Index"), theme);
                }

                bZonePosts = new ArrayList();
                for (Object index : them.keySet()) {
                    PostContent theme = (PostContent) them.get(index);
                    bZonePosts.add(theme);
                }
            }
        } catch (JSONException e) {
            // Each list is created only after its whole array is read, so an error inside a zone
            // leaves that zone's list null. An error in BZone still leaves aZonePosts filled.
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
