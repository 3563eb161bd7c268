/*
 * Classifies the active connection as none, 2G, 3G or 4G mobile, Wi-Fi quality 0 to 4, Ethernet,
 * or unknown.
 */
package com.netease.eplay.device;

public enum NetworkType {

    NETWORK_TYPE_NONE,
    NETWORK_TYPE_2G,
    NETWORK_TYPE_3G,
    NETWORK_TYPE_4G,
    NETWORK_TYPE_WIFI0,
    NETWORK_TYPE_WIFI1,
    NETWORK_TYPE_WIFI2,
    NETWORK_TYPE_WIFI3,
    NETWORK_TYPE_WIFI4,
    NETWORK_ETHERNET,
    NETWORK_TYPE_UNKOWN,
}
