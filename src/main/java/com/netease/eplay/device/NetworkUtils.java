/*
 * Reports the device's connectivity: whether a network is up, its detailed state, a coarse type
 * with a readable name, and which local interface carries the active connection. Each query reads
 * the active NetworkInfo from the connectivity service. getNetworkType then refines mobile links
 * by subtype and Wi-Fi links by signal and speed, and caches its answer for one second in shared
 * static fields. getActiveInterfaceInfo chooses one interface by combining the connectivity type
 * with a java.net interface list, the messaging host address and the Wi-Fi address. randomInRange
 * stands apart and uses none of this state.
 */
package com.netease.eplay.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.eplay.content.NetworkInterfaceInfo;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.MessageManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {

    private static final int randomInRange = 5;
    /**
     * This is the age in milliseconds below which getNetworkType returns networkTypeCache instead
     * of querying again.
     */
    private static final int cacheTimeoutMs = 1000;
    /**
     * These two fields are the last computed type and when it was stored. Only getNetworkType
     * writes them, always together after a fresh lookup.
     */
    private static NetworkType networkTypeCache;
    private static long networkTypeCacheTime;

    // Picks a random value above the smaller bound and below the larger one;
    // after 10000 failed tries the smaller bound plus one is returned.
    public static int randomInRange(int from , int to) {
        Random r = new Random();
        if(from < to){
            int i = -1;
            int count = 0;
            // r.nextInt(to) draws from 0 to to-1 and rejects anything not above from. With from=3
            // and to=8, draws of 0 to 3 are retried, so the result lies in 4 to 7. When to is
            // from+1, no draw can pass, so the loop always reaches the fallback. A non-positive
            // bound makes nextInt throw IllegalArgumentException.
            while (i <= from) {
                if(count<10000) {
                    i = r.nextInt(to);
                    count++;
                }else{
                    from = from+1;
                    return from;
                }
            }
            // from is reused to carry the accepted draw to the single return.
            from =  i;
        }else if(from!=to){
            int i = -1;
            int count = 0;
            while (i <= to) {
                if(count<10000) {
                    i = r.nextInt(from);
                    count++;
                }else{
                    from = to+1;
                    return from;
                }
            }
            from =  i;
        }
        return from;
    }

    public static boolean isNetworkConnected(Context context) {
        // The result is false when the connectivity service is unavailable or no network is
        // active. Otherwise it is the active network's own connected flag.
        boolean isNetworkConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

            isNetworkConnected = (activeInfo != null && activeInfo.isConnected());
        }

        return isNetworkConnected;
    }

    public static boolean isValidIpv4(String address) {
        String ipRegex = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";
        Pattern ipPattern = Pattern.compile(ipRegex);
        Matcher matcher;
        matcher = ipPattern.matcher(address);
        return matcher.matches();
    }

    public static NetworkInfo.DetailedState getDetailedState(Context context) {
        // FAILED is the fallback both when the service is unavailable and when nothing is active,
        // so callers cannot tell those cases from a real failed state.
        NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.FAILED;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

            if (activeInfo != null) {
                detailedState = activeInfo.getDetailedState();
            }
        }

        return detailedState;
    }

    public static String getNetworkTypeName(Context context) {
        String networkTypeName;
        // The type goes through getNetworkType, so the name may come from a cached value up to
        // 1000 ms old.
        NetworkType networkType = getNetworkType(context);

        switch (networkType) {
            case NETWORK_TYPE_NONE: {
                networkTypeName = "None";
                break;
            }
            case NETWORK_TYPE_3G: {
                networkTypeName = "3G";
                break;
            }
            case NETWORK_TYPE_4G: {
                networkTypeName = "4G";
                break;
            }
            case NETWORK_TYPE_2G: {
                networkTypeName = "2G";
                break;
            }
            // All five Wi-Fi quality levels share one name.
            case NETWORK_TYPE_WIFI0:
            case NETWORK_TYPE_WIFI1:
            case NETWORK_TYPE_WIFI2:
            case NETWORK_TYPE_WIFI3:
            case NETWORK_TYPE_WIFI4: {
                networkTypeName = "Wifi";
                break;
            }
            case NETWORK_ETHERNET: {
                networkTypeName = "Etherent";
                break;
            }
            // NETWORK_TYPE_UNKOWN lands here, as does any constant without its own case.
            default: {
                networkTypeName = "Unknown";
                break;
            }
        }

        return networkTypeName;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType networkType = NetworkType.NETWORK_TYPE_NONE;

        // The cached result is reused for 1000 ms after the last lookup, whatever context is
        // passed in. networkTypeCacheTime starts at 0, so the first call always queries.
        if ((System.currentTimeMillis() - networkTypeCacheTime) < cacheTimeoutMs) {
            networkType = networkTypeCache;
        } else {
            // A value of -1 means the connectivity service is unavailable or no network is active.
            int type = getConnectivityType(context);
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE: {
                    // Mobile links are graded by their telephony subtype, and Wi-Fi links by
                    // signal level and link speed.
                    networkType = getMobileNetworkType(context);;
                    break;
                }
                case ConnectivityManager.TYPE_WIFI: {
                    networkType = getWifiNetworkType(context);
                    break;
                }
                case ConnectivityManager.TYPE_ETHERNET: {
                    networkType = NetworkType.NETWORK_ETHERNET;
                    break;
                }
                case -1: {
                    networkType = NetworkType.NETWORK_TYPE_NONE;
                    break;
                }
                default: {
                    networkType = NetworkType.NETWORK_TYPE_UNKOWN;
                    break;
                }
            }

            // The time is stamped after the lookup, so the window starts when the result is ready.
            // Every result, including NONE, is cached.
            networkTypeCacheTime = System.currentTimeMillis();
            networkTypeCache = networkType;
        }

        return networkType;
    }

    public static NetworkInterfaceInfo getActiveInterfaceInfo(Context context) {
        // Candidates are narrowed in order: a sole interface, then one whose address matches the
        // messaging host name, then a rule for the connection type, then the first listed
        // interface. The result is null for a null context, no active network, an empty list or
        // any exception.
        NetworkInterfaceInfo interfaceInfo = null;

        if (context == null)
            return interfaceInfo;

        try {
            int type = getConnectivityType(context);
            if (type == -1)
                return interfaceInfo;

            // Only interfaces with a non-loopback address, a name and a MAC address are in this
            // list.
            ArrayList list = getNetworkInterfaces(context);
            int size = list.size();
            if (size == 0)
                return interfaceInfo;

            if (size == 1) {
                interfaceInfo = (NetworkInterfaceInfo)list.get(0);
                return interfaceInfo;
            }

            // The host name is compared as a plain string against both address fields of each
            // interface, so it only matches when it holds a literal address.
            String connection = MessageManager.getInstance().getLocalHostName();

            if (connection != null) {
                for (int i = 0; i < list.size(); i++) {
                    // interfaceInfo is overwritten on every pass. When nothing matches, it is
                    // reassigned by a later rule or by the final list.get(0).
                    interfaceInfo = (NetworkInterfaceInfo)list.get(i);
                    if (connection.equals(interfaceInfo.ipv4Address) ||
                            connection.equals(interfaceInfo.ipv6Address)) {
                        return interfaceInfo;
                    }
                }
            }

            // For Ethernet, the first interface whose name starts with "eth" wins.
            if (type == ConnectivityManager.TYPE_ETHERNET) {
                for (int i = 0; i < list.size(); i++) {
                    interfaceInfo = (NetworkInterfaceInfo)list.get(i);
                    if (interfaceInfo.name.startsWith("eth")) {
                        return interfaceInfo;
                    }
                }
            }
            else if (type == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                if (wm != null) {
                    WifiInfo wifiInfo = wm.getConnectionInfo();
                    if (wifiInfo != null) {
                        int ipAsInt = wifiInfo.getIpAddress();
                        ByteOrder nativeOrder = ByteOrder.nativeOrder();

                        if (nativeOrder.equals(ByteOrder.LITTLE_ENDIAN)) {
                            ipAsInt = Integer.reverseBytes(ipAsInt);
                        }

                        String ipAddressString = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(ipAsInt).array()).getHostAddress();

                        for (int i = 0; i < list.size(); i++) {

                            interfaceInfo = (NetworkInterfaceInfo)list.get(i);

                            if (ipAddressString.equals(interfaceInfo.ipv4Address) ||
                                    ipAddressString.equals(interfaceInfo.ipv6Address)) {
                                return interfaceInfo;
                            }
                        }
                    }
                }

                // Without an address match, the fallback is the first interface whose name starts
                // with "wlan".
                for (int i = 0; i < list.size(); i++) {
                    interfaceInfo = (NetworkInterfaceInfo)list.get(i);
                    if (interfaceInfo.name.startsWith("wlan")) {
                        return interfaceInfo;
                    }
                }
            }

            else if (type == ConnectivityManager.TYPE_MOBILE) {
                // For mobile data, only names starting with "ccmni" are matched. Anything else
                // falls through to the first interface.
                for (int i = 0; i < list.size(); i++) {
                    interfaceInfo = (NetworkInterfaceInfo)list.get(i);
                    if (interfaceInfo.name.startsWith("ccmni")) {
                        return interfaceInfo;
                    }
                }
            }

            interfaceInfo = (NetworkInterfaceInfo)list.get(0);

        } catch (Exception e) {
            // Any exception during the search yields null rather than a partial pick.
            interfaceInfo = null;
        }

        return interfaceInfo;
    }

    private static int getConnectivityType(Context context) {
        // The value -1 is the sentinel for "no service or no active network", which getNetworkType
        // and getActiveInterfaceInfo check for.
        int type = -1;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null) {
                type = activeInfo.getType();
            }
        }

        return type;

    }

    // Rates the Wi-Fi connection from 0 to 4 by signal level and link speed.
    private static NetworkType getWifiNetworkType(Context context) {
        NetworkType networkType = NetworkType.NETWORK_TYPE_NONE;

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        // The RSSI is mapped to 0 to 9 and then halved to 0 to 4. Slower links drop one or two
        // levels, clamped at 0. For example, level 7 at 54 Mbps gives 3 (WIFI3), level 7 at 11
        // Mbps gives 2 (WIFI2), and level 3 at 1 Mbps gives -1, clamped to WIFI0.
        int level = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 10);
        int linkSpeed = connectionInfo.getLinkSpeed();
        if (linkSpeed > 16) {
            level = (level/2) ;
        }
        else if (linkSpeed > 2) {
            level = (level/2 - 1);
        }
        else {
            level = (level/2 - 2);
        }
        level = level < 0 ? 0 : level;
        switch (level) {
            case 0: {
                networkType = NetworkType.NETWORK_TYPE_WIFI0;
                break;
            }
            case 1: {
                networkType = NetworkType.NETWORK_TYPE_WIFI1;
                break;
            }
            case 2: {
                networkType = NetworkType.NETWORK_TYPE_WIFI2;
                break;
            }
            case 3: {
                networkType = NetworkType.NETWORK_TYPE_WIFI3;
                break;
            }
            case 4: {
                networkType = NetworkType.NETWORK_TYPE_WIFI4;
                break;
            }
            default: {
                break;
            }
        }

        return networkType;
    }

    private static NetworkType getMobileNetworkType(Context context) {
        NetworkType networkType = NetworkType.NETWORK_TYPE_NONE;

        // With no active network the subtype is -1, which falls to the default and becomes
        // unknown.
        int subType = getNetworkSubtype(context);
        switch (subType) {
            // Subtypes are grouped by generation, and only LTE counts as 4G. Any subtype not
            // listed below is reported as unknown.
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                networkType = NetworkType.NETWORK_TYPE_3G;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: {
                networkType = NetworkType.NETWORK_TYPE_4G;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                networkType = NetworkType.NETWORK_TYPE_2G;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                networkType = NetworkType.NETWORK_TYPE_UNKOWN;
                break;
            }
            default: {
                networkType = NetworkType.NETWORK_TYPE_UNKOWN;
                break;
            }
        }

        return networkType;
    }

    private static int getNetworkSubtype(Context context) {
        // The value -1 stands for an unavailable service or no active network.
        int networkSubtype = -1;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

            if (activeInfo != null) {
                networkSubtype = activeInfo.getSubtype();
            }
        }

        return networkSubtype;
    }

    private static ArrayList getNetworkInterfaces(Context context) {
        // The list is a raw ArrayList of NetworkInterfaceInfo. getActiveInterfaceInfo casts each
        // element back.
        ArrayList ifList = new ArrayList();

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface networkInterface = en.nextElement();
                NetworkInterfaceInfo nicInfo = new NetworkInterfaceInfo();

                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Loopback addresses are ignored. An interface that has only loopback
                    // addresses is then skipped by the empty-address check below.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            // When an interface has several addresses of one family, the last one
                            // enumerated is kept.
                            nicInfo.ipv4Address = inetAddress.getHostAddress();
                        }
                        else if (inetAddress instanceof Inet6Address) {
                            nicInfo.ipv6Address = inetAddress.getHostAddress();
                            // strip the scope id suffix
                            int index = nicInfo.ipv6Address.lastIndexOf('%');
                            if (index != -1) {
                                nicInfo.ipv6Address = nicInfo.ipv6Address.substring(0, index);
                            }
                        }
                    }
                }

                // Interfaces with neither an IPv4 nor an IPv6 address are skipped before their
                // name is read.
                if (TextUtils.isEmpty(nicInfo.ipv4Address)
                        && TextUtils.isEmpty(nicInfo.ipv6Address)) {
                    continue;
                }

                nicInfo.name = networkInterface.getName();

                if (!TextUtils.isEmpty(nicInfo.name)) {

                    // A null hardware address leaves macAddress unset, so such an interface is
                    // never added.
                    byte[] macBytes = networkInterface.getHardwareAddress();

                    if (macBytes != null) {
                        String macAddress = "";

                        // Each byte is written as two uppercase hex digits joined by hyphens, with
                        // negative bytes shown unsigned. For example, bytes 0x00, 0x1A, 0xC0 give
                        // "00-1A-C0".
                        for (int i = 0; i < macBytes.length; i++) {
                            Formatter formatter = new Formatter();
                            macAddress += formatter.format(Locale.getDefault(),
                                    "%02X%s", macBytes[i],
                                    (i < macBytes.length - 1) ? "-" : "").toString();
                        }

                        nicInfo.macAddress = macAddress;
                    }

                    // An interface is kept only with a non-empty MAC. A zero-length hardware
                    // address yields "" and is dropped.
                    if (!TextUtils.isEmpty(nicInfo.macAddress)) {
                        ifList.add(nicInfo);
                    }
                }

            }
        } catch (SocketException e) {
            // Interfaces collected before the failure are still returned. A failure at the start
            // gives an empty list.
            Logger.logError(e);
        }

        return ifList;
    }
}
