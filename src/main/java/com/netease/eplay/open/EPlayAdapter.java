package com.netease.eplay.open;

import com.netease.eplay.messaging.AppConfig;

/**
 * What the host asks about E+ as a whole.
 */
public class EPlayAdapter {
    /**
     * True while the EPlay dialog shows.
     */
    public static boolean isActive() {
        return AppConfig.getInstance().isShowing();
    }
}
