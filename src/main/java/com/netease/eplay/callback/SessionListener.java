package com.netease.eplay.callback;

/**
 * Told when the game logs a user in through AppConfig.login.
 */
public interface SessionListener {
    void onSessionChanged();
}
