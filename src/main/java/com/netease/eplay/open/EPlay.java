package com.netease.eplay.open;

import android.content.Context;

import com.netease.eplay.messaging.AppConfig;
import com.netease.eplay.messaging.Logger;
import com.netease.eplay.messaging.RemoteApi;

/**
 * The EPlay class includes:
 * <ul>
 * <li>Public constants
 * <li>The main entry point of EPlay SDK.
 * </ul>
 */
public class EPlay {
    /**
     * 禁用修改用户名
     */
    public static final int DISABLE_NAME_MODIFY = 1;

    /**
     * 禁用修改性别
     */
    public static final int DISABLE_SEX_MODIFY = 1 << 1;

    /**
     * 禁用修改头像
     */
    public static final int DISABLE_PHOTO_MODIFY = 1 << 2;

    /**
     * 禁用修改邮箱
     */
    public static final int DISABLE_EMAIL_MODIFY = 1 << 3;

    /**
     * 禁用修改手机号
     */
    public static final int DISABLE_PHONE_MODIFY = 1 << 4;


    /**
     * the default image compress format is PNG
     */
    public static final int IMAGE_FORMAT_PNG = 0;

    /**
     * the default image compress format is WEBP
     */
    public static final int IMAGE_FORMAT_WEBP = 1;

    /**
     * Returns the value held by AppConfig directly. Unlike the RemoteApi calls below, no listener
     * is involved.
     */
    public static String GetAccountInfo() {
        Logger.log(5, "Call api: Get my account info");
        return AppConfig.getInstance().getAccountInfo();
    }

    public static String GetDeviceInfo() {
        Logger.log(5, "Call api: Get device info");
        return AppConfig.getInstance().getDeviceInfo();
    }

    /**
     * 获取我的好友列表
     *
     * @param listener 回调接口
     */
    public static void GetFriendList(EPlaySDKListener listener) {
        // Returns nothing. The result reaches the caller only through listener, as with every
        // RemoteApi call in this class.
        Logger.log(5, "Call api: Get my friends");
        RemoteApi.getInstance().getFriendList(listener);
    }

    /**
     * 获取玩家本人在指定排行榜的分数和排名
     *
     * @param eplayRankID 该排行榜在E+内部的ID
     * @param zoneID      排行榜的分区ID
     * @param count       返回玩家本人前后的名次条数
     * @param listener    回调接口
     */
    public static final void GetMyRank(int eplayRankID, int zoneID, int count, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Get my rank");
        RemoteApi.getInstance().getMyRank(eplayRankID, zoneID, count, listener);
    }

    /**
     * 查询玩家的个人信息
     *
     * @param userId   玩家的ID，0表示玩家本人
     * @param listener 回调接口
     */
    public static void GetUserInfo(int userId, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Get user info");
        RemoteApi.getInstance().getUserInfo(userId, listener);
    }

    /**
     * 获取指定排行榜上的前排玩家
     *
     * @param eplayRankID 该排行榜在E+内部的ID
     * @param zoneID      排行榜的分区ID
     * @param start       第一条的名次，从0开始
     * @param count       查询的人数
     * @param listener    回调接口
     */
    public static final void GetWholeRank(int eplayRankID, int zoneID, int start, int count, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Get the whole rank");
        RemoteApi.getInstance().getWholeRank(eplayRankID, zoneID, start, count, listener);
    }

    /**
     * 恢复Eplay用户数据
     */
    public static void RestoreData(EPlaySDKListener listener) {
        Logger.log(5, "Call api: Restore data");
        RemoteApi.getInstance().restoreData(listener);
    }

    /**
     * 保存Eplay用户数据
     */
    public static void SaveData(String serializedData, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Save data");
        RemoteApi.getInstance().saveData(serializedData, listener);
    }

    /**
     * The three Set...Listener calls pass the signature string and listener straight to RemoteApi.
     * This class checks neither of them.
     */
    public static void SetEplayDismissListener(String signature, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Set a listener to monitor Eplay dismiss event");
        RemoteApi.getInstance().setEplayDismissListener(signature, listener);
    }

    public static void SetEplayNotificationListener(String signature, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Set a listener to monitor Eplay notification");
        RemoteApi.getInstance().setEplayNotificationListener(signature, listener);
    }

    public static void SetEplayShowListener(String signature, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Set a listener to monitor Eplay show event");
        RemoteApi.getInstance().setEplayShowListener(signature, listener);
    }

    /**
     * 设置玩家本人在指定排行榜的分数
     *
     * @param eplayRankID 该排行榜在E+内部的ID
     * @param zoneID      排行榜的分区ID
     * @param score       玩家本人所获得的分数
     * @param listener    回调接口
     */
    public static final void SetMyRankScore(int eplayRankID, int zoneID, int score, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Set my rank score");
        RemoteApi.getInstance().setMyRankScore(eplayRankID, zoneID, score, listener);
    }

    /**
     * 设置玩家本人的个人信息
     */
    public static void SetSelfInfo(String name, String avatar, int age, EPlaySDKListener listener) {
        Logger.log(5, "Call api: Set my info");
        RemoteApi.getInstance().setSelfInfo(name, avatar, age, listener);
    }

    /**
     * Goes to AppConfig, not RemoteApi, and takes no listener, so the caller gets no result back.
     */
    public static void ShareWithEplay(boolean isForCommuity, int iconId, boolean isText, String imagePathOrText, String postTitle) {
        Logger.log(5, "Call api: Share something to Eplay");
        AppConfig.getInstance().shareWithEplay(isForCommuity, iconId, isText, imagePathOrText, postTitle);
    }

    public static void dismiss() {
        Logger.log(5, "Call api: Eplay dismiss");
        AppConfig.getInstance().dismiss();
    }

    /**
     * 初始化Eplay sdk
     * 请在ui线程调用该方法
     *
     * @param ctx      the Android context of UI
     * @param iconId   The ID of the icon used by E+
     * @param iconName The icon name used by E+
     * @param server   used to initialize the server configuration info. For a default configuration,
     *                 please refer to "createDefaultConfiguration()" of EPlayConfiguration.
     */
    public static void init(Context ctx, int iconId, String iconName, EPlayConfiguration server) {
        // AppConfig.init runs before the log line. Like release, it logs at level 1, while the
        // other calls use level 5.
        AppConfig.getInstance().init(ctx, iconId, iconName, server);
        Logger.log(1, "Call api: Eplay init");
    }

    /**
     * 判断E+能否使用
     *
     * @return true表示可以使用，false表示不能使用
     */
    public static boolean isEnable() {
        Logger.log(5, "Call api: isEnable");
        return AppConfig.getInstance().isEnable();
    }

    /**
     * 请使用帐号管理系统的用户ID作为参数
     *
     * @param userId the user id
     */
    public static void login(String userId) {
        Logger.log(5, "Call api: Eplay login");
        AppConfig.getInstance().login(userId);
    }

    /**
     * The lifecycle hooks forward to AppConfig pause and resume without writing any log.
     */
    public static void onPause() {
        AppConfig.getInstance().pause();
    }

    public static void onResume() {
        AppConfig.getInstance().resume();
    }

    /**
     * 释放掉E+资源
     */
    public static void release() {
        Logger.log(1, "Call api: Eplay release");
        AppConfig.getInstance().release();
    }

    /**
     * 设置一个开关，用于关闭或者开启E+
     *
     * @param enable true为开启，false为关闭
     */
    public static void setEnable(boolean enable) {
        Logger.log(5, "Call api: setEnable");
        AppConfig.getInstance().setEnable(enable);
    }

    /**
     * 召唤出浮标
     */
    public static void show(int extra) {
        Logger.log(5, "Call api: Eplay show");
        AppConfig.getInstance().show(extra);
    }
}
