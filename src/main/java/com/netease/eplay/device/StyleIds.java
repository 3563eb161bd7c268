/*
 * Holds one int per style, each filled during class initialization by ResourceLookup.getResourceId
 * with the field's own name and the type "style". All lookups run together, in declaration order,
 * the first time any field is read, and callers then read the stored ints. The fields are not
 * final, so their values are runtime values rather than compile-time constants.
 */
package com.netease.eplay.device;

/**
 * None of the fields is a constant expression, so they cannot serve as switch case labels or
 * annotation values; compare them with if statements instead.
 */
public final class StyleIds {
	/**
	 * Each literal must equal the style's name exactly, because it is the only link between a
	 * field and its resource; renaming a field without changing its literal keeps the old lookup.
	 */
	public static int btn_close = ResourceLookup.getResourceId("btn_close", "style");
	public static int btn_page1 = ResourceLookup.getResourceId("btn_page1", "style");
	public static int btn_page2 = ResourceLookup.getResourceId("btn_page2", "style");
	public static int btn_page3 = ResourceLookup.getResourceId("btn_page3", "style");
	public static int btn_page4 = ResourceLookup.getResourceId("btn_page4", "style");
	public static int btn_return = ResourceLookup.getResourceId("btn_return", "style");
	/**
	 * Fields are kept in ASCII order of name, and a new field should follow that order.
	 */
	public static int dialog_bbs = ResourceLookup.getResourceId("dialog_bbs", "style");
	public static int dialog_first_login = ResourceLookup.getResourceId("dialog_first_login", "style");
	public static int dialog_image_preview = ResourceLookup.getResourceId("dialog_image_preview", "style");	
	public static int friend_list_layout_image_head = ResourceLookup.getResourceId("friend_list_layout_image_head", "style");
	public static int friend_list_layout_text_title = ResourceLookup.getResourceId("friend_list_layout_text_title", "style");
	public static int friend_request = ResourceLookup.getResourceId("friend_request", "style");
	public static int friend_request_direct = ResourceLookup.getResourceId("friend_request_direct", "style");
	public static int friend_request_heads_count = ResourceLookup.getResourceId("friend_request_heads_count", "style");
	public static int friend_request_heads_layout = ResourceLookup.getResourceId("friend_request_heads_layout", "style");
	public static int friend_request_outPadding = ResourceLookup.getResourceId("friend_request_outPadding", "style");
	public static int friend_request_title = ResourceLookup.getResourceId("friend_request_title", "style");
	public static int gray_btn = ResourceLookup.getResourceId("gray_btn", "style");
	public static int green_btn = ResourceLookup.getResourceId("green_btn", "style");
	public static int home_page_layout = ResourceLookup.getResourceId("home_page_layout", "style");
	/**
	 * Uppercase letters sort before the underscore in ASCII, which is why home_page_layoutA
	 * through home_page_layoutC come before home_page_layout_scrollview.
	 */
	public static int home_page_layoutA = ResourceLookup.getResourceId("home_page_layoutA", "style");
	public static int home_page_layoutA_flow_indicator = ResourceLookup.getResourceId("home_page_layoutA_flow_indicator", "style");
	public static int home_page_layoutA_image_head = ResourceLookup.getResourceId("home_page_layoutA_image_head", "style");
	public static int home_page_layoutA_text_content = ResourceLookup.getResourceId("home_page_layoutA_text_content", "style");
	public static int home_page_layoutA_text_name = ResourceLookup.getResourceId("home_page_layoutA_text_name", "style");
	public static int home_page_layoutA_text_reply = ResourceLookup.getResourceId("home_page_layoutA_text_reply", "style");
	public static int home_page_layoutA_viewflow = ResourceLookup.getResourceId("home_page_layoutA_viewflow", "style");
	public static int home_page_layoutB = ResourceLookup.getResourceId("home_page_layoutB", "style");
	public static int home_page_layoutB_photo = ResourceLookup.getResourceId("home_page_layoutB_photo", "style");
	public static int home_page_layoutB_text = ResourceLookup.getResourceId("home_page_layoutB_text", "style");
	public static int home_page_layoutB_trans_framelayout = ResourceLookup.getResourceId("home_page_layoutB_trans_framelayout", "style");
	public static int home_page_layoutC = ResourceLookup.getResourceId("home_page_layoutC", "style");
	public static int home_page_layout_scrollview = ResourceLookup.getResourceId("home_page_layout_scrollview", "style");
	public static int home_page_layout_text_title = ResourceLookup.getResourceId("home_page_layout_text_title", "style");
	public static int image_add_to_post_reply = ResourceLookup.getResourceId("image_add_to_post_reply", "style");
	/**
	 * Class initialization runs once, under the JVM's initialization lock, so threads that read
	 * these fields after it completes all see the looked-up values unless some code later assigns
	 * to a field.
	 */
	public static int list_layout = ResourceLookup.getResourceId("list_layout", "style");
	public static int my_news_layout = ResourceLookup.getResourceId("my_news_layout", "style");
	public static int my_news_layout_post_images = ResourceLookup.getResourceId("my_news_layout_post_images", "style");
	public static int my_news_layout_reply = ResourceLookup.getResourceId("my_news_layout_reply", "style");
	public static int my_news_layout_reply_images = ResourceLookup.getResourceId("my_news_layout_reply_images", "style");
	public static int my_news_post_image = ResourceLookup.getResourceId("my_news_post_image", "style");
	public static int my_news_reply_image = ResourceLookup.getResourceId("my_news_reply_image", "style");
	public static int my_news_text_post_content = ResourceLookup.getResourceId("my_news_text_post_content", "style");
	public static int my_news_text_post_name = ResourceLookup.getResourceId("my_news_text_post_name", "style");
	public static int my_news_text_reply_content = ResourceLookup.getResourceId("my_news_text_reply_content", "style");
	public static int my_news_text_reply_name = ResourceLookup.getResourceId("my_news_text_reply_name", "style");
	public static int photo_select_layout_ok_btn = ResourceLookup.getResourceId("photo_select_layout_ok_btn", "style");
	public static int photo_select_layout_shift_btn = ResourceLookup.getResourceId("photo_select_layout_shift_btn", "style");
	public static int post_content_new_reply_button = ResourceLookup.getResourceId("post_content_new_reply_button", "style");
	public static int post_content_post_author_name_text = ResourceLookup.getResourceId("post_content_post_author_name_text", "style");
	public static int post_content_post_author_photo_image = ResourceLookup.getResourceId("post_content_post_author_photo_image", "style");
	public static int post_content_post_content_text = ResourceLookup.getResourceId("post_content_post_content_text", "style");
	public static int post_content_post_images_layout = ResourceLookup.getResourceId("post_content_post_images_layout", "style");
	public static int post_content_post_layout = ResourceLookup.getResourceId("post_content_post_layout", "style");
	public static int post_content_post_like_count_text = ResourceLookup.getResourceId("post_content_post_like_count_text", "style");
	public static int post_content_post_reply_count_text = ResourceLookup.getResourceId("post_content_post_reply_count_text", "style");
	public static int post_content_post_reply_time_text = ResourceLookup.getResourceId("post_content_post_reply_time_text", "style");
	public static int post_content_post_report_view = ResourceLookup.getResourceId("post_content_post_report_view", "style");
	public static int post_content_reply_author_name_text = ResourceLookup.getResourceId("post_content_reply_author_name_text", "style");
	public static int post_content_reply_author_photo_image = ResourceLookup.getResourceId("post_content_reply_author_photo_image", "style");
	public static int post_content_reply_content_text = ResourceLookup.getResourceId("post_content_reply_content_text", "style");
	public static int post_content_reply_floor_text = ResourceLookup.getResourceId("post_content_reply_floor_text", "style");
	public static int post_content_reply_image = ResourceLookup.getResourceId("post_content_reply_image", "style");
	public static int post_content_reply_images = ResourceLookup.getResourceId("post_content_reply_images", "style");
	public static int post_content_reply_index_text = ResourceLookup.getResourceId("post_content_reply_index_text", "style");
	public static int post_content_reply_layout = ResourceLookup.getResourceId("post_content_reply_layout", "style");
	public static int post_content_reply_like_count_text = ResourceLookup.getResourceId("post_content_reply_like_count_text", "style");
	public static int post_content_reply_release_time_text = ResourceLookup.getResourceId("post_content_reply_release_time_text", "style");
	public static int post_content_reply_reply_count_text = ResourceLookup.getResourceId("post_content_reply_reply_count_text", "style");
	public static int post_content_reply_report_view = ResourceLookup.getResourceId("post_content_reply_report_view", "style");
	/**
	 * If any getResourceId call throws, initialization of the whole class fails, and every later
	 * access to any field throws NoClassDefFoundError instead of retrying the lookups.
	 */
	public static int post_list_author_name_text = ResourceLookup.getResourceId("post_list_author_name_text", "style");
	public static int post_list_author_photo_image = ResourceLookup.getResourceId("post_list_author_photo_image", "style");
	public static int post_list_divider_layout = ResourceLookup.getResourceId("post_list_divider_layout", "style");
	public static int post_list_layout = ResourceLookup.getResourceId("post_list_layout", "style");
	public static int post_list_like_count_text = ResourceLookup.getResourceId("post_list_like_count_text", "style");
	public static int post_list_new_post_button = ResourceLookup.getResourceId("post_list_new_post_button", "style");
	public static int post_list_post_content_text = ResourceLookup.getResourceId("post_list_post_content_text", "style");
	public static int post_list_post_image = ResourceLookup.getResourceId("post_list_post_image", "style");
	public static int post_list_post_images_layout = ResourceLookup.getResourceId("post_list_post_images_layout", "style");
	public static int post_list_read_count_text = ResourceLookup.getResourceId("post_list_read_count_text", "style");
	public static int post_list_reply_count_text = ResourceLookup.getResourceId("post_list_reply_count_text", "style");
	public static int post_list_reply_like_count_text = ResourceLookup.getResourceId("post_list_reply_like_count_text", "style");
	public static int post_list_reply_time_text = ResourceLookup.getResourceId("post_list_reply_time_text", "style");
	public static int post_list_report_view = ResourceLookup.getResourceId("post_list_report_view", "style");
	public static int post_list_top_post_content_text = ResourceLookup.getResourceId("post_list_top_post_content_text", "style");
	public static int post_list_top_post_layout = ResourceLookup.getResourceId("post_list_top_post_layout", "style");
	/**
	 * Reading a single field, for example StyleIds.red_btn, runs every lookup in this class the
	 * first time, not just the one for red_btn.
	 */
	public static int red_btn = ResourceLookup.getResourceId("red_btn", "style");
	public static int text_A2 = ResourceLookup.getResourceId("text_A2", "style");
	public static int text_A3 = ResourceLookup.getResourceId("text_A3", "style");
	public static int text_A6 = ResourceLookup.getResourceId("text_A6", "style");
	public static int text_A7 = ResourceLookup.getResourceId("text_A7", "style");
	public static int text_B1 = ResourceLookup.getResourceId("text_B1", "style");
	public static int text_B2 = ResourceLookup.getResourceId("text_B2", "style");
	public static int text_B3 = ResourceLookup.getResourceId("text_B3", "style");
	public static int text_B4 = ResourceLookup.getResourceId("text_B4", "style");
	public static int text_B5 = ResourceLookup.getResourceId("text_B5", "style");
	public static int text_B6 = ResourceLookup.getResourceId("text_B6", "style");
	public static int text_C1 = ResourceLookup.getResourceId("text_C1", "style");
	/**
	 * String order puts text_C10 between text_C1 and text_C2, and text_D10 and text_E11 likewise
	 * sit right after text_D1 and text_E1.
	 */
	public static int text_C10 = ResourceLookup.getResourceId("text_C10", "style");
	public static int text_C2 = ResourceLookup.getResourceId("text_C2", "style");
	public static int text_C3 = ResourceLookup.getResourceId("text_C3", "style");
	public static int text_C4 = ResourceLookup.getResourceId("text_C4", "style");
	public static int text_C5 = ResourceLookup.getResourceId("text_C5", "style");
	public static int text_C6 = ResourceLookup.getResourceId("text_C6", "style");
	public static int text_C7 = ResourceLookup.getResourceId("text_C7", "style");
	public static int text_D1 = ResourceLookup.getResourceId("text_D1", "style");
	public static int text_D10 = ResourceLookup.getResourceId("text_D10", "style");
	public static int text_D2 = ResourceLookup.getResourceId("text_D2", "style");
	public static int text_D4 = ResourceLookup.getResourceId("text_D4", "style");
	public static int text_E1 = ResourceLookup.getResourceId("text_E1", "style");
	public static int text_E11 = ResourceLookup.getResourceId("text_E11", "style");
	public static int text_E3 = ResourceLookup.getResourceId("text_E3", "style");
	public static int text_E4 = ResourceLookup.getResourceId("text_E4", "style");
	public static int text_E5 = ResourceLookup.getResourceId("text_E5", "style");
	public static int text_H5 = ResourceLookup.getResourceId("text_H5", "style");
	/**
	 * Names such as user_info_edit_layout1 to user_info_edit_layout6 are distinct styles, each
	 * looked up separately; the digits carry no meaning to the code.
	 */
	public static int user_info_edit_btn_modify = ResourceLookup.getResourceId("user_info_edit_btn_modify", "style");
	public static int user_info_edit_divider = ResourceLookup.getResourceId("user_info_edit_divider", "style");
	public static int user_info_edit_layout = ResourceLookup.getResourceId("user_info_edit_layout", "style");
	public static int user_info_edit_layout1 = ResourceLookup.getResourceId("user_info_edit_layout1", "style");
	public static int user_info_edit_layout2 = ResourceLookup.getResourceId("user_info_edit_layout2", "style");
	public static int user_info_edit_layout3 = ResourceLookup.getResourceId("user_info_edit_layout3", "style");
	public static int user_info_edit_layout4 = ResourceLookup.getResourceId("user_info_edit_layout4", "style");
	public static int user_info_edit_layout5 = ResourceLookup.getResourceId("user_info_edit_layout5", "style");
	public static int user_info_edit_layout6 = ResourceLookup.getResourceId("user_info_edit_layout6", "style");
	public static int user_info_edit_layout_base = ResourceLookup.getResourceId("user_info_edit_layout_base", "style");
	public static int user_info_edit_photo_view = ResourceLookup.getResourceId("user_info_edit_photo_view", "style");
	public static int user_info_edit_scrollview = ResourceLookup.getResourceId("user_info_edit_scrollview", "style");
	public static int user_info_edit_text_left_agreement = ResourceLookup.getResourceId("user_info_edit_text_left_agreement", "style");
	public static int user_info_edit_text_left_email = ResourceLookup.getResourceId("user_info_edit_text_left_email", "style");
	public static int user_info_edit_text_left_nickname = ResourceLookup.getResourceId("user_info_edit_text_left_nickname", "style");
	public static int user_info_edit_text_left_phone = ResourceLookup.getResourceId("user_info_edit_text_left_phone", "style");
	public static int user_info_edit_text_left_photo = ResourceLookup.getResourceId("user_info_edit_text_left_photo", "style");
	public static int user_info_edit_text_left_sex = ResourceLookup.getResourceId("user_info_edit_text_left_sex", "style");
	public static int user_info_edit_text_right_email = ResourceLookup.getResourceId("user_info_edit_text_right_email", "style");
	public static int user_info_edit_text_right_nickname = ResourceLookup.getResourceId("user_info_edit_text_right_nickname", "style");
	public static int user_info_edit_text_right_phone = ResourceLookup.getResourceId("user_info_edit_text_right_phone", "style");
	public static int user_info_edit_text_right_ratio = ResourceLookup.getResourceId("user_info_edit_text_right_ratio", "style");
	/**
	 * The same ASCII rule puts user_info_layoutA, B and C before user_info_layout_bottom_layout.
	 */
	public static int user_info_layout = ResourceLookup.getResourceId("user_info_layout", "style");
	public static int user_info_layoutA = ResourceLookup.getResourceId("user_info_layoutA", "style");
	public static int user_info_layoutA_Btn = ResourceLookup.getResourceId("user_info_layoutA_Btn", "style");
	public static int user_info_layoutA_Head = ResourceLookup.getResourceId("user_info_layoutA_Head", "style");
	public static int user_info_layoutA_Name = ResourceLookup.getResourceId("user_info_layoutA_Name", "style");
	public static int user_info_layoutA_Sex = ResourceLookup.getResourceId("user_info_layoutA_Sex", "style");
	public static int user_info_layoutB = ResourceLookup.getResourceId("user_info_layoutB", "style");
	public static int user_info_layoutB_btn1 = ResourceLookup.getResourceId("user_info_layoutB_btn1", "style");
	public static int user_info_layoutB_btn2 = ResourceLookup.getResourceId("user_info_layoutB_btn2", "style");
	public static int user_info_layoutB_btn3 = ResourceLookup.getResourceId("user_info_layoutB_btn3", "style");
	public static int user_info_layoutB_btn4 = ResourceLookup.getResourceId("user_info_layoutB_btn4", "style");
	public static int user_info_layoutC = ResourceLookup.getResourceId("user_info_layoutC", "style");
	public static int user_info_layoutC_text = ResourceLookup.getResourceId("user_info_layoutC_text", "style");
	public static int user_info_layout_bottom_layout = ResourceLookup.getResourceId("user_info_layout_bottom_layout", "style");
	public static int user_info_layout_middle_layout = ResourceLookup.getResourceId("user_info_layout_middle_layout", "style");
	public static int user_info_layout_top_layout = ResourceLookup.getResourceId("user_info_layout_top_layout", "style");
	public static int user_info_middle_btn_left = ResourceLookup.getResourceId("user_info_middle_btn_left", "style");
	public static int user_info_middle_btn_right = ResourceLookup.getResourceId("user_info_middle_btn_right", "style");
	public static int user_info_middle_red_point = ResourceLookup.getResourceId("user_info_middle_red_point", "style");
	public static int user_info_top_btn = ResourceLookup.getResourceId("user_info_top_btn", "style");
	public static int user_info_top_name = ResourceLookup.getResourceId("user_info_top_name", "style");
	public static int user_info_top_photo = ResourceLookup.getResourceId("user_info_top_photo", "style");
	public static int user_info_top_sex = ResourceLookup.getResourceId("user_info_top_sex", "style");
	public static int user_like_list_item = ResourceLookup.getResourceId("user_like_list_item", "style");
	public static int user_like_list_name = ResourceLookup.getResourceId("user_like_list_name", "style");
	public static int user_like_list_photo = ResourceLookup.getResourceId("user_like_list_photo", "style");
	/**
	 * A style added to the resources becomes reachable here only by adding a field whose literal
	 * matches its name; callers read only the stored ints.
	 */
	public static int user_like_list_releaseTime = ResourceLookup.getResourceId("user_like_list_releaseTime", "style");
}
