package com.netease.eplay.content;

/**
 * Another user's public info.
 */
public class UserInfo {
    public int userId;
    public String nickname;
    public String photoUrl;
    /** 0 woman, 1 man */
    public int gender;
    public int discussCount;
    public int likeCount;
}
