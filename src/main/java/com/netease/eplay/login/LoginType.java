package com.netease.eplay.login;

/**
 * How the logged-in user signed in: with or without the game's id. Set from the login reply.
 */
public class LoginType {
    public static final int WITHOUT_GAME_ID = 0;
    public static final int WITH_GAME_ID = 1;
    private static volatile int current = WITHOUT_GAME_ID;

    public static int current() {
        return current;
    }

    public static void setCurrent(int type) {
        current = type;
    }
}
