package com.netease.eplay.open;

/**
 * What the host asks about E+ as a whole.
 */
public class EPlayAdapter {
    public static boolean isActive() {
        // True while MainDialog shows; joins the dialog in the dialog issue.
        return false;
    }
}
