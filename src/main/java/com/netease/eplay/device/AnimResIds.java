/*
 * Holds the host package's animation resource ids, each looked up by name once when the class
 * first loads. An id is 0 if ResourceLookup.init had not yet run or the name is missing.
 */
package com.netease.eplay.device;

import static com.netease.eplay.device.ResourceLookup.getResourceId;

public final class AnimResIds {

    public static int slide_left_enter = getResourceId("slide_left_enter", "anim");
    public static int slide_left_exit = getResourceId("slide_left_exit", "anim");
    public static int slide_right_enter = getResourceId("slide_right_enter", "anim");
    public static int slide_right_exit = getResourceId("slide_right_exit", "anim");
    public static int zoomin = getResourceId("zoomin", "anim");
    public static int zoomout = getResourceId("zoomout", "anim");

}
