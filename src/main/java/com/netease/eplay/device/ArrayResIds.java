/*
 * Holds the host package's phone-number validation array id, looked up by name when the class
 * loads.
 */
package com.netease.eplay.device;

import static com.netease.eplay.device.ResourceLookup.getResourceId;

public final class ArrayResIds {

    public static int eplay_phone_number_validation = getResourceId("eplay_phone_number_validation", "array");

}
