package com.netease.eplay.content;

/**
 * Name and addresses of one network interface.
 */
public class NetworkInterfaceInfo {
    public String name;
    public String ipv4Address;
    public String ipv6Address;
    public String macAddress;
}
