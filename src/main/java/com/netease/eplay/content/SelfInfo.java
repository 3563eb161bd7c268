package com.netease.eplay.content;

/**
 * The logged-in user, from the login reply.
 */
public class SelfInfo {
    public int userId;
    public String name;
    public int sex;
    public String avatarUrl;
    public int photoHash;
    public int likeCount;
    public int talkCount;
    /** seconds; posting is allowed once it is past, never when -1 */
    public long forbidUntil;
    /** seconds */
    public long lastLoginTime;
    public String email;
    public String phoneNumber;
}
