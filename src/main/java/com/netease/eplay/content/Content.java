package com.netease.eplay.content;

import com.netease.eplay.device.Size;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What posts and replies share. Post ids lie below REPLY_ID_BASE, reply ids at or above it.
 */
public class Content {
    public static final long REPLY_ID_BASE = 1L << 32;
    public long id;
    public int authorId;
    public String authorName;
    public String avatarUrl;
    public String content;
    /** PostImage list */
    public ArrayList images;
    public int likeCount;
    public int replyCount;
    /** seconds */
    public long releaseTime;
    /** 0 = valid */
    public int status;
    boolean admin;

    public static boolean isPostId(long id) {
        return id > 0 && id < REPLY_ID_BASE;
    }

    /**
     * Posts are liked with LikePostRequest, replies with LikeReplyRequest.
     */
    public static boolean isLikeable(long id) {
        return isPostId(id);
    }

    public boolean isAdmin() {
        return admin;
    }

    /**
     * Changes whenever what a list row shows of this content changes.
     */
    public String getCacheKey() {
        return id + "_" + likeCount + "_" + replyCount;
    }

    void read(JSONObject json) throws JSONException {
        id = json.getLong("ID");
        authorId = json.optInt("UID");
        authorName = json.optString("Name", "");
        avatarUrl = json.optString("UserPhoto", "");
        content = json.optString("Content", "");
        likeCount = json.optInt("LikeCount");
        replyCount = json.optInt("ReplyCount");
        releaseTime = json.optLong("ReleaseTime");
        status = json.optInt("Status");
        admin = json.optBoolean("Admin");
        images = new ArrayList();
        JSONArray jsonImages = json.optJSONArray("Images");
        for (int i = 0; jsonImages != null && i < jsonImages.length(); i++) {
            JSONObject jsonImage = jsonImages.getJSONObject(i);
            images.add(new PostImage(jsonImage.getString("ID"),
                    new Size(jsonImage.optInt("Width"), jsonImage.optInt("Height"))));
        }
    }

}
