/*
 * Holds an int id for each of the layout resources, each filled in by a static initializer that
 * passes the layout's name and the type string "layout" to ResourceLookup.getResourceId. The JVM
 * runs all these lookups once, top to bottom, when the class is first initialized, such as on the
 * first read of any field. After that, callers read the stored ints. The fields are public and not
 * final, so any code can reassign them, and later reads then see the new value.
 */
package com.netease.eplay.device;

/** Layout ids, resolved by name at runtime. */
public final class LayoutResources {

    /**
     * The name argument is only a string, so a typo still compiles and shows up only in what the
     * lookup returns when the class is initialized. Whatever getResourceId gives back for an
     * unmatched name is what the field holds.
     */
    public static int crop_image_view = ResourceLookup.getResourceId("crop_image_view", "layout");
    public static int dialog_first_login = ResourceLookup.getResourceId("dialog_first_login", "layout");
    public static int dialog_image_crop = ResourceLookup.getResourceId("dialog_image_crop", "layout");
    public static int dialog_image_preview = ResourceLookup.getResourceId("dialog_image_preview", "layout");
    public static int dialog_image_select = ResourceLookup.getResourceId("dialog_image_select", "layout");
    /**
     * On every line the field name is spelled exactly like its lookup string, so a field can be
     * found by searching for its layout name. Keep this pairing when adding or renaming entries.
     */
    public static int g_empty = ResourceLookup.getResourceId("g_empty", "layout");
    public static int g_loading = ResourceLookup.getResourceId("g_loading", "layout");
    public static int g_loading_failed = ResourceLookup.getResourceId("g_loading_failed", "layout");
    public static int g_sending = ResourceLookup.getResourceId("g_sending", "layout");
    /**
     * These fields are not compile-time constants because they are not final. Other classes
     * therefore read them at run time instead of copying the value in when they are compiled.
     */
    public static int item_in_assets_grid_view = ResourceLookup.getResourceId("item_in_assets_grid_view", "layout");
    public static int item_in_local_grid_view = ResourceLookup.getResourceId("item_in_local_grid_view", "layout");
    public static int item_pager_image = ResourceLookup.getResourceId("item_pager_image", "layout");
    public static int l_agreement = ResourceLookup.getResourceId("l_agreement", "layout");
    /**
     * If any getResourceId call here throws, class initialization fails with
     * ExceptionInInitializerError. Every later attempt to use the class in that run then gets
     * NoClassDefFoundError, so one failing lookup makes every field unavailable.
     */
    public static int l_eplay = ResourceLookup.getResourceId("l_eplay", "layout");
    public static int l_friend_list = ResourceLookup.getResourceId("l_friend_list", "layout");
    public static int l_friend_list_friend = ResourceLookup.getResourceId("l_friend_list_friend", "layout");
    public static int l_friend_list_request = ResourceLookup.getResourceId("l_friend_list_request", "layout");
    public static int l_friend_list_title = ResourceLookup.getResourceId("l_friend_list_title", "layout");
    public static int l_friend_list_total_request = ResourceLookup.getResourceId("l_friend_list_total_request", "layout");
    public static int l_friend_recommend = ResourceLookup.getResourceId("l_friend_recommend", "layout");
    public static int l_friend_recommend_item = ResourceLookup.getResourceId("l_friend_recommend_item", "layout");
    public static int l_friend_request_list = ResourceLookup.getResourceId("l_friend_request_list", "layout");
    public static int l_friend_search = ResourceLookup.getResourceId("l_friend_search", "layout");
    public static int l_home_page = ResourceLookup.getResourceId("l_home_page", "layout");
    /**
     * l_home_page, l_home_page_a and l_home_page_b are three separate lookups, and each field gets
     * its own result.
     */
    public static int l_home_page_a = ResourceLookup.getResourceId("l_home_page_a", "layout");
    public static int l_home_page_b = ResourceLookup.getResourceId("l_home_page_b", "layout");
    public static int l_my_news = ResourceLookup.getResourceId("l_my_news", "layout");
    public static int l_my_news_item = ResourceLookup.getResourceId("l_my_news_item", "layout");
    public static int l_new_post_reply = ResourceLookup.getResourceId("l_new_post_reply", "layout");
    public static int l_photo_select = ResourceLookup.getResourceId("l_photo_select", "layout");
    public static int l_post_content = ResourceLookup.getResourceId("l_post_content", "layout");
    public static int l_post_content_post = ResourceLookup.getResourceId("l_post_content_post", "layout");
    /**
     * No initializer reads another field, so reordering these lines changes only when each lookup
     * runs, not the values stored.
     */
    public static int l_post_content_replys_no_image = ResourceLookup.getResourceId("l_post_content_replys_no_image", "layout");
    public static int l_post_content_replys_normal = ResourceLookup.getResourceId("l_post_content_replys_normal", "layout");
    public static int l_post_list = ResourceLookup.getResourceId("l_post_list", "layout");
    public static int l_post_list_divider = ResourceLookup.getResourceId("l_post_list_divider", "layout");
    public static int l_post_list_no_image = ResourceLookup.getResourceId("l_post_list_no_image", "layout");
    public static int l_post_list_normal = ResourceLookup.getResourceId("l_post_list_normal", "layout");
    public static int l_post_list_top = ResourceLookup.getResourceId("l_post_list_top", "layout");
    public static int l_user_info = ResourceLookup.getResourceId("l_user_info", "layout");
    public static int l_user_info_edit = ResourceLookup.getResourceId("l_user_info_edit", "layout");
    public static int l_user_like_list_item = ResourceLookup.getResourceId("l_user_like_list_item", "layout");
    public static int l_user_post_list_no_image = ResourceLookup.getResourceId("l_user_post_list_no_image", "layout");
    public static int l_user_post_list_normal = ResourceLookup.getResourceId("l_user_post_list_normal", "layout");
    /**
     * The pop_ entries follow the same pattern: one lookup per name, all with the second argument
     * "layout".
     */
    public static int pop_image_bucket_select = ResourceLookup.getResourceId("pop_image_bucket_select", "layout");
    public static int pop_image_bucket_select_item = ResourceLookup.getResourceId("pop_image_bucket_select_item", "layout");
    public static int pop_image_save = ResourceLookup.getResourceId("pop_image_save", "layout");
    public static int pop_post_type = ResourceLookup.getResourceId("pop_post_type", "layout");
    public static int pop_post_type_item = ResourceLookup.getResourceId("pop_post_type_item", "layout");
    public static int pop_report = ResourceLookup.getResourceId("pop_report", "layout");
    /**
     * toast is looked up with the "layout" type like every other field here, so it holds a layout
     * id.
     */
    public static int toast = ResourceLookup.getResourceId("toast", "layout");
    public static int view_list_view_foot = ResourceLookup.getResourceId("view_list_view_foot", "layout");
    public static int view_list_view_head = ResourceLookup.getResourceId("view_list_view_head", "layout");
    public static int view_pager_item_in_image_preview = ResourceLookup.getResourceId("view_pager_item_in_image_preview", "layout");
    public static int view_search_bar = ResourceLookup.getResourceId("view_search_bar", "layout");
    /**
     * To add a layout, append another line of this same form, with a field name matching its
     * lookup string and "layout" as the second argument.
     */
    public static int widget_add_image = ResourceLookup.getResourceId("widget_add_image", "layout");

}
