/*
 * Each field holds the id of a string resource, found by the field's own name among the strings
 * when the class is first initialized. Pages pass these ids to getString or showToast, as BbsView
 * does for its title and for the toast it shows when posting is not allowed.
 */
package com.netease.eplay.device;

import static com.netease.eplay.device.ResourceLookup.getResourceId;

/**
 * Holds the ids of the string resources the UI reads, each looked up by name among strings
 * when this class first loads, like the other id tables.
 */
public final class StringIds {

    /**
     * The field name and the looked-up name are the same text. A resource renamed in the host's
     * strings must be renamed in both places here, or the field gets whatever ResourceLookup
     * yields for a missing name. The fields are static but not final, so they are not compile-time
     * constants: each is read at run time, and the first read of any one of them runs every lookup
     * in this class.
     */
    public static int etext_agreement_content = getResourceId("etext_agreement_content", "string");
    public static int etext_friends_no_user_info = getResourceId("etext_friends_no_user_info", "string");
    public static int etext_friends_title1 = getResourceId("etext_friends_title1", "string");
    public static int etext_friends_title2 = getResourceId("etext_friends_title2", "string");
    public static int etext_home_C_title1 = getResourceId("etext_home_C_title1", "string");
    public static int etext_home_C_title2 = getResourceId("etext_home_C_title2", "string");
    public static int etext_image_preview_all_image = getResourceId("etext_image_preview_all_image", "string");
    public static int etext_post_floor = getResourceId("etext_post_floor", "string");
    public static int etext_reply_to_floor = getResourceId("etext_reply_to_floor", "string");
    public static int etext_title_agreement = getResourceId("etext_title_agreement", "string");
    /**
     * BbsView passes this id, through BaseView.getString, to PageHost.updateTitle together with
     * its PAGE_ID each time it is attached.
     */
    public static int etext_title_bbs = getResourceId("etext_title_bbs", "string");
    public static int etext_title_friend_recommend = getResourceId("etext_title_friend_recommend", "string");
    public static int etext_title_friend_request = getResourceId("etext_title_friend_request", "string");
    public static int etext_title_friend_search = getResourceId("etext_title_friend_search", "string");
    public static int etext_title_friends = getResourceId("etext_title_friends", "string");
    public static int etext_title_home = getResourceId("etext_title_home", "string");
    public static int etext_title_my_news = getResourceId("etext_title_my_news", "string");
    public static int etext_title_new_post = getResourceId("etext_title_new_post", "string");
    public static int etext_title_new_reply = getResourceId("etext_title_new_reply", "string");
    public static int etext_title_post_content = getResourceId("etext_title_post_content", "string");
    public static int etext_title_settings = getResourceId("etext_title_settings", "string");
    public static int etext_title_user_center = getResourceId("etext_title_user_center", "string");
    public static int etext_title_user_discuss = getResourceId("etext_title_user_discuss", "string");
    public static int etext_title_user_edit = getResourceId("etext_title_user_edit", "string");
    public static int etext_title_user_info = getResourceId("etext_title_user_info", "string");
    public static int etext_title_user_liked = getResourceId("etext_title_user_liked", "string");
    public static int etext_user_center_edit = getResourceId("etext_user_center_edit", "string");
    public static int etext_user_info_add_friend = getResourceId("etext_user_info_add_friend", "string");
    public static int etext_user_info_have_been_friend = getResourceId("etext_user_info_have_been_friend", "string");
    public static int etext_user_info_have_invited = getResourceId("etext_user_info_have_invited", "string");
    public static int etext_user_info_user_discuss = getResourceId("etext_user_info_user_discuss", "string");
    public static int etext_user_info_user_friend = getResourceId("etext_user_info_user_friend", "string");
    public static int etext_user_info_user_game = getResourceId("etext_user_info_user_game", "string");
    public static int etext_user_info_user_like = getResourceId("etext_user_info_user_like", "string");
    public static int etext_user_info_user_news = getResourceId("etext_user_info_user_news", "string");
    public static int etext_user_info_user_pic = getResourceId("etext_user_info_user_pic", "string");
    /**
     * BaseView.showToast(int) resolves ids like these through Context.getString, which throws
     * Resources.NotFoundException for an id that names no string, such as one whose lookup found
     * nothing. ResourceUtil.getString instead catches that and returns null.
     */
    public static int etoast_developing = getResourceId("etoast_developing", "string");
    public static int etoast_friends_already_friend = getResourceId("etoast_friends_already_friend", "string");
    public static int etoast_friends_already_sent = getResourceId("etoast_friends_already_sent", "string");
    public static int etoast_friends_forbid_add_self = getResourceId("etoast_friends_forbid_add_self", "string");
    public static int etoast_friends_select_user = getResourceId("etoast_friends_select_user", "string");
    public static int etoast_friends_user_not_exist = getResourceId("etoast_friends_user_not_exist", "string");
    public static int etoast_like_post_not_exist = getResourceId("etoast_like_post_not_exist", "string");
    public static int etoast_post_empty = getResourceId("etoast_post_empty", "string");
    public static int etoast_post_no_topic = getResourceId("etoast_post_no_topic", "string");
    public static int etoast_post_not_exist = getResourceId("etoast_post_not_exist", "string");
    public static int etoast_post_sent = getResourceId("etoast_post_sent", "string");
    public static int etoast_send_failed = getResourceId("etoast_send_failed", "string");
    /**
     * BbsView shows this toast when NewPostReplyView.canPost() is false at a click of the new post
     * button.
     */
    public static int etoast_send_post_or_reply_forbid = getResourceId("etoast_send_post_or_reply_forbid", "string");
    public static int etoast_upload_failed = getResourceId("etoast_upload_failed", "string");
    public static int etoast_user_info_saved = getResourceId("etoast_user_info_saved", "string");
    public static int etoast_user_name_empty = getResourceId("etoast_user_name_empty", "string");
    public static int widgets_report = getResourceId("widgets_report", "string");
    public static int widgets_report_done = getResourceId("widgets_report_done", "string");
}
