/*
 * Holds the host package's color resource ids, one public static int per color name. Each field is
 * set by ResourceLookup.getResourceId in textual order the first time the class is touched, so
 * ResourceLookup.init must have run before that or every field gets 0. A later
 * ResourceLookup.reset only clears the lookup's own state, not values already stored here.
 */
package com.netease.eplay.device;

import static com.netease.eplay.device.ResourceLookup.getResourceId;

public final class ColorResIds {
	
    /**
     * The name string must match the resource name exactly. A name with no color resource in the
     * host package logs a warning and yields 0, and that 0 stays in the field for the life of the
     * class.
     */
    public static int bg_grey = getResourceId("bg_grey", "color");
    public static int bg_post = getResourceId("bg_post", "color");
    public static int black = getResourceId("black", "color");
    /**
     * The numbered colors are resolved by their literal names, such as "color10". The field name
     * alone does not say which shade each one is, so look it up in the host resources before
     * reusing one.
     */
    public static int color1 = getResourceId("color1", "color");
    public static int color10 = getResourceId("color10", "color");
    public static int color11 = getResourceId("color11", "color");
    public static int color12 = getResourceId("color12", "color");
    public static int color13 = getResourceId("color13", "color");
    public static int color16 = getResourceId("color16", "color");
    public static int color17 = getResourceId("color17", "color");
    public static int color18 = getResourceId("color18", "color");
    public static int color2 = getResourceId("color2", "color");
    public static int color3 = getResourceId("color3", "color");
    public static int color4 = getResourceId("color4", "color");
    public static int color5 = getResourceId("color5", "color");
    public static int color6 = getResourceId("color6", "color");
    public static int color7 = getResourceId("color7", "color");
    public static int color8 = getResourceId("color8", "color");
    public static int color9 = getResourceId("color9", "color");
    public static int dark = getResourceId("dark", "color");
    public static int divider = getResourceId("divider", "color");
    public static int indicator_active = getResourceId("indicator_active", "color");
    public static int indicator_inactive = getResourceId("indicator_inactive", "color");
    public static int layout_grey_bg = getResourceId("layout_grey_bg", "color");
    public static int none_color = getResourceId("none_color", "color");
    public static int orange = getResourceId("orange", "color");
    public static int orange2 = getResourceId("orange2", "color");
    public static int pop_divider = getResourceId("pop_divider", "color");
    public static int pop_frame = getResourceId("pop_frame", "color");
    public static int pop_grey = getResourceId("pop_grey", "color");
    public static int pop_pressed = getResourceId("pop_pressed", "color");
    public static int pop_text_grey = getResourceId("pop_text_grey", "color");
    public static int pop_text_white = getResourceId("pop_text_white", "color");
    public static int pop_white = getResourceId("pop_white", "color");
    public static int red = getResourceId("red", "color");
    public static int text_grey = getResourceId("text_grey", "color");
    public static int white = getResourceId("white", "color");
}
