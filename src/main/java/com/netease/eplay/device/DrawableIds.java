/*
 * Collects the images and backgrounds used across the eplay screens. Every field is a public
 * static int set by ResourceLookup.getResourceId, called with the field's own name and the type
 * string "drawable". As with any static fields, the calls run once, in declaration order, when the
 * class is first initialized, and the results stay in these shared fields afterwards. Many icons
 * come as normal and pressed pairs or as numbered variants. These are separate lookups that the
 * class does not link, so callers choose which one to show.
 */
package com.netease.eplay.device;

/**
 * Final with only static members, so it has no instance state. Its fields are not final, though:
 * any reassignment replaces the value for every reader, and a throwing lookup during
 * initialization makes the whole class unusable.
 */
public final class DrawableIds {
	/** 顶部标题栏背景 */
	public static int bg_eplay_title= ResourceLookup.getResourceId("bg_eplay_title", "drawable");
	/** 顶部标题按钮背景 */
	public static int btn_bg_title1 = ResourceLookup.getResourceId("btn_bg_title1", "drawable");
	/** 默认文字按钮 */
	public static int btn_bg_gray = ResourceLookup.getResourceId("btn_bg_gray", "drawable");
	/** 红色按钮 */
	public static int btn_bg_red = ResourceLookup.getResourceId("btn_bg_red", "drawable");
	/** 蓝色按钮 */
	public static int btn_bg_blue= ResourceLookup.getResourceId("btn_bg_blue", "drawable");
	/** 绿色按钮 */
	public static int btn_bg_green= ResourceLookup.getResourceId("btn_bg_green", "drawable");
	/** 返回键 */
	public static int eplay_return= ResourceLookup.getResourceId("eplay_return", "drawable");
	/** 返回键按下状态 */
	public static int eplay_return_pressed= ResourceLookup.getResourceId("eplay_return_pressed", "drawable");
	/** 关闭键 */
	public static int eplay_close= ResourceLookup.getResourceId("eplay_close", "drawable");
	/** 关闭键按下状态 */
	public static int eplay_close_pressed= ResourceLookup.getResourceId("eplay_close_pressed", "drawable");
	/** eplay底部主页图标 */
	public static int eplay_page_home = ResourceLookup.getResourceId("eplay_page_home", "drawable");
	/** eplay底部主页图标-按下状态 */
	public static int eplay_page_home_pressed = ResourceLookup.getResourceId("eplay_page_home_pressed", "drawable");
	/** eplay底部帖子图标 */
	public static int eplay_page_bbs = ResourceLookup.getResourceId("eplay_page_bbs", "drawable");
	/** eplay底部帖子图标-按下状态 */
	public static int eplay_page_bbs_pressed = ResourceLookup.getResourceId("eplay_page_bbs_pressed", "drawable");
	/** eplay底部好友图标 */
	public static int eplay_page_friend = ResourceLookup.getResourceId("eplay_page_friend", "drawable");
	/** eplay底部好友图标-按下状态 */
	public static int eplay_page_friend_pressed = ResourceLookup.getResourceId("eplay_page_friend_pressed", "drawable");
	
	/** eplay总体背景 */
	public static int eplay_bg = ResourceLookup.getResourceId("eplay_bg", "drawable");
	
	/**
	 * Fetched by its name as it stands, like its neighbors; the class records nothing about what
	 * the image shows.
	 */
	public static int direct= ResourceLookup.getResourceId("direct", "drawable");
	/**喜欢帖子相关图标**/
	public static int like_before = ResourceLookup.getResourceId("like_before", "drawable");
	/**
	 * Counterpart of like_before; the two are independent fields, so switching between them is
	 * left to the caller.
	 */
	public static int like_after = ResourceLookup.getResourceId("like_after", "drawable");
	
	/** CheckBox background */
	public static int radio_style= ResourceLookup.getResourceId("radio_style", "drawable");
	
	/** 提示图标 */
	public static int hint= ResourceLookup.getResourceId("hint", "drawable");
	/** 箭头 */
	public static int arrow= ResourceLookup.getResourceId("arrow", "drawable");
	/** show / hide */
	public static int show= ResourceLookup.getResourceId("show", "drawable");
	/**
	 * Hide half of the show/hide pair named in the comment above.
	 */
	public static int hide= ResourceLookup.getResourceId("hide", "drawable");
	/** clean */
	public static int clean= ResourceLookup.getResourceId("clean", "drawable");
	
	/**
	 * The pop_ group holds a frame, single, top, middle and bottom pieces, each in grey and white.
	 * Every position and color pair is its own resource, so a caller picks both.
	 */
	public static int pop_frame= ResourceLookup.getResourceId("pop_frame", "drawable");
	public static int pop_single_grey= ResourceLookup.getResourceId("pop_single_grey", "drawable");
	public static int pop_single_white= ResourceLookup.getResourceId("pop_single_white", "drawable");
	public static int pop_top_grey= ResourceLookup.getResourceId("pop_top_grey", "drawable");
	public static int pop_top_white= ResourceLookup.getResourceId("pop_top_white", "drawable");
	public static int pop_middle_grey= ResourceLookup.getResourceId("pop_middle_grey", "drawable");
	public static int pop_middle_white= ResourceLookup.getResourceId("pop_middle_white", "drawable");
	public static int pop_bottom_grey= ResourceLookup.getResourceId("pop_bottom_grey", "drawable");
	public static int pop_bottom_white= ResourceLookup.getResourceId("pop_bottom_white", "drawable");
	/**
	 * Unlike the position pieces above, pop_report has no grey or white variant.
	 */
	public static int pop_report= ResourceLookup.getResourceId("pop_report", "drawable");
	
	/** reply帖子旁边的图标 */
	public static int reply= ResourceLookup.getResourceId("reply", "drawable");
	/** read浏览帖子旁边的图标 */
	public static int read= ResourceLookup.getResourceId("read", "drawable");
	
	/** 搜索栏背景 */
	public static int bg_search_bar= ResourceLookup.getResourceId("bg_search_bar", "drawable");
	/** 返回按钮 */
	public static int btn_back= ResourceLookup.getResourceId("btn_back", "drawable");
	
	/**
	 * Three friend-search images: the plain one and two suffixed variants, each needing a resource
	 * under exactly these names.
	 */
	public static int friend_search= ResourceLookup.getResourceId("friend_search", "drawable");
	public static int friend_search_by_game= ResourceLookup.getResourceId("friend_search_by_game", "drawable");
	public static int friend_search_by_neighbor= ResourceLookup.getResourceId("friend_search_by_neighbor", "drawable");
	
	public static int search= ResourceLookup.getResourceId("search", "drawable");
	/**
	 * return_pic and return_pic_pressed are separated by the bucket-select background in
	 * declaration order. Each field makes its own call, so the pair need not be adjacent.
	 */
	public static int return_pic= ResourceLookup.getResourceId("return_pic", "drawable");
	public static int bg_pop_image_bucket_select = ResourceLookup.getResourceId("bg_pop_image_bucket_select", "drawable");
	public static int return_pic_pressed= ResourceLookup.getResourceId("return_pic_pressed", "drawable");
	/**
	 * Home, bbs, friend and user each appear as a base name plus variants 1 and 2. The suffixes
	 * are part of the resource names, and the class does not choose among them.
	 */
	public static int page_home= ResourceLookup.getResourceId("page_home", "drawable");
	public static int page_home1= ResourceLookup.getResourceId("page_home1", "drawable");
	public static int page_home2= ResourceLookup.getResourceId("page_home2", "drawable");
	public static int page_bbs= ResourceLookup.getResourceId("page_bbs", "drawable");
	public static int page_bbs1= ResourceLookup.getResourceId("page_bbs1", "drawable");
	public static int page_bbs2= ResourceLookup.getResourceId("page_bbs2", "drawable");
	public static int page_friend= ResourceLookup.getResourceId("page_friend", "drawable");
	public static int page_friend1= ResourceLookup.getResourceId("page_friend1", "drawable");
	public static int page_friend2= ResourceLookup.getResourceId("page_friend2", "drawable");
	public static int page_user= ResourceLookup.getResourceId("page_user", "drawable");
	public static int page_user1= ResourceLookup.getResourceId("page_user1", "drawable");
	public static int page_user2= ResourceLookup.getResourceId("page_user2", "drawable");
	
	/**
	 * btn_ images are taken under their names as they stand; each entry with a _move twin is a
	 * separate lookup from its twin.
	 */
	public static int btn_geren= ResourceLookup.getResourceId("btn_geren", "drawable");
	public static int btn_haoyou= ResourceLookup.getResourceId("btn_haoyou", "drawable");
	public static int btn_huati= ResourceLookup.getResourceId("btn_huati", "drawable");
	public static int btn_zhuye= ResourceLookup.getResourceId("btn_zhuye", "drawable");
	public static int btn_geren_move= ResourceLookup.getResourceId("btn_geren_move", "drawable");
	public static int btn_haoyou_move= ResourceLookup.getResourceId("btn_haoyou_move", "drawable");
	public static int btn_huati_move= ResourceLookup.getResourceId("btn_huati_move", "drawable");
	public static int btn_zhuye_move= ResourceLookup.getResourceId("btn_zhuye_move", "drawable");
	/**
	 * btn_send and btn_jiantou close the button group and have no _move twin.
	 */
	public static int btn_send= ResourceLookup.getResourceId("btn_send", "drawable");
	public static int btn_jiantou= ResourceLookup.getResourceId("btn_jiantou", "drawable");
	/** 图片蒙版-选中 */
	public static int image_selected = ResourceLookup.getResourceId("image_selected", "drawable");
	/** 图片蒙版-未选中 */
	public static int image_not_select = ResourceLookup.getResourceId("image_not_select", "drawable");
	/** 选中按钮背景 */
	public static int btn_image_selector = ResourceLookup.getResourceId("btn_image_selector", "drawable");
	/** 作者 */
	public static int post_author = ResourceLookup.getResourceId("post_author", "drawable");
	/** 管理员 */
	public static int post_administrator = ResourceLookup.getResourceId("post_administrator", "drawable");
	/** 版主兼作者 */
	public static int post_author_administrator = ResourceLookup.getResourceId("post_author_administrator", "drawable");
	/** 置顶 */
	public static int top_post = ResourceLookup.getResourceId("top_post", "drawable");
	/** 置顶帖子 */
	public static int top_post_inner = ResourceLookup.getResourceId("top_post_inner", "drawable");
	/** 指示器 */
	public static int indicator = ResourceLookup.getResourceId("indicator", "drawable");
	/** 话题收起/展开 */
	public static int topic_hide= ResourceLookup.getResourceId("topic_hide", "drawable");
	/**
	 * Show half of the collapse/expand pair named in the comment above.
	 */
	public static int topic_show= ResourceLookup.getResourceId("topic_show", "drawable");
	
	/** 复选图标 */
	public static int checked = ResourceLookup.getResourceId("checked", "drawable");
	/** 未选中图标 */
	public static int unchecked = ResourceLookup.getResourceId("unchecked", "drawable");
	/** 添加图标 */
	public static int add_image = ResourceLookup.getResourceId("add_image", "drawable");
	/** 添加帖子按钮 */
	public static int add_post = ResourceLookup.getResourceId("add_post", "drawable");
	/** 添加帖子按钮-按下状态 */
	public static int add_post_pressed = ResourceLookup.getResourceId("add_post_pressed", "drawable");
	/**
	 * A resource distinct from add_post and add_post_pressed above; all three are fetched
	 * separately.
	 */
	public static int btn_add_post = ResourceLookup.getResourceId("btn_add_post", "drawable");
	/** Toast背景图片 */
	public static int toast_bg = ResourceLookup.getResourceId("toast_bg", "drawable");
	
	//好友搜索背景
	public static int l_friend_search_bg = ResourceLookup.getResourceId("l_friend_search_bg", "drawable");
	
	/** sex_man icon */
	public static int sex_man = ResourceLookup.getResourceId("sex_man", "drawable");
	/** sex_woman icon */
	public static int sex_woman = ResourceLookup.getResourceId("sex_woman", "drawable");
	/** sex_unknown icon */
	public static int sex_unknown = ResourceLookup.getResourceId("sex_unknown", "drawable");
	/** 关闭按钮 */
	public static int btn_close= ResourceLookup.getResourceId("btn_close", "drawable");
	/** 顶部标题栏关闭*/
	public static int btn_eplay_close= ResourceLookup.getResourceId("btn_eplay_close", "drawable");
	/** 顶部标题栏返回*/
	public static int btn_eplay_return= ResourceLookup.getResourceId("btn_eplay_return", "drawable");
	/** 默认头像*/
	public static int img_header = ResourceLookup.getResourceId("img_header", "drawable");
	/** info_edit icon */
	public static int info_edit = ResourceLookup.getResourceId("info_edit", "drawable");
	
	/** 圆角背景*/
	public static int bg_bottom_right_round = ResourceLookup.getResourceId("bg_bottom_right_round", "drawable");
	/**
	 * The remaining rounded backgrounds: bottom-left, all corners, and red. Each is its own
	 * resource under the rounded-background comment above.
	 */
	public static int bg_bottom_left_round = ResourceLookup.getResourceId("bg_bottom_left_round", "drawable");
	public static int bg_all_round = ResourceLookup.getResourceId("bg_all_round", "drawable");
	public static int bg_round_red = ResourceLookup.getResourceId("bg_round_red", "drawable");

	/** 加载提示的背景*/
	public static int g_loading_bg = ResourceLookup.getResourceId("g_loading_bg", "drawable");
	/**
	 * Sending, failure and empty-state backgrounds, declared beside g_loading_bg and fetched the
	 * same way.
	 */
	public static int g_sending_bg = ResourceLookup.getResourceId("g_sending_bg", "drawable");
	public static int g_loading_failed_bg = ResourceLookup.getResourceId("g_loading_failed_bg", "drawable");
	public static int g_empty_bg = ResourceLookup.getResourceId("g_empty_bg", "drawable");
	/** 加载提示的图标*/
	public static int img_loading = ResourceLookup.getResourceId("img_loading", "drawable");
	/**
	 * Further status icons beside img_loading; img_fail and loading_failed are distinct names
	 * fetched separately. Being the last declarations, these are the final lookups run when the
	 * class initializes.
	 */
	public static int loading_complete = ResourceLookup.getResourceId("loading_complete", "drawable");
	public static int img_fail = ResourceLookup.getResourceId("img_fail", "drawable");
	public static int loading_failed = ResourceLookup.getResourceId("loading_failed", "drawable");
}
