/*
 * Collects the layout measurements used across the eplay screens into one place. Every field is a
 * public static int filled by ResourceLookup.getResourceId, called with the field's own name and
 * the type string "dimen". The JVM runs these calls once, in declaration order, when it first
 * initializes the class, such as on the first read of any field. The results stay in these shared
 * static slots and are not looked up again. Nothing in the class converts the returned int, so how
 * it becomes a size or weight is left to the code that reads it.
 */
package com.netease.eplay.device;

/**
 * Final and holding only static fields, so nothing can subclass it and no instance carries state.
 * None of the fields is final, though, so any code may reassign one, and that write is what every
 * later reader sees.
 */
public final class DimenIds {
	/**通用属性*/
	public static int eplay_title_body_weight = ResourceLookup.getResourceId("eplay_title_body_weight", "dimen");
	/**
	 * These fields are set by the same static initialization as the one above. If any
	 * getResourceId call in the chain throws, class initialization fails with
	 * ExceptionInInitializerError, and later uses of DimenIds throw NoClassDefFoundError. A single
	 * failing entry therefore makes every field unreachable, not only its own.
	 */
	public static int eplay_label_weight = ResourceLookup.getResourceId("eplay_label_weight", "dimen");
	public static int eplay_body_weight= ResourceLookup.getResourceId("eplay_body_weight", "dimen");
	public static int eplay_title_weight= ResourceLookup.getResourceId("eplay_title_weight", "dimen");
	/**
	 * The string argument is what the lookup actually uses; renaming only the field leaves the
	 * fetched resource unchanged, while editing the string asks for a different name.
	 */
	public static int first_login_dialog_weight= ResourceLookup.getResourceId("first_login_dialog_weight", "dimen");
	
	/**
	 * sizeA through sizeH are taken as named; the class gives them no relation to each other
	 * beyond their declaration order.
	 */
	public static int sizeA= ResourceLookup.getResourceId("sizeA", "dimen");
	public static int sizeB= ResourceLookup.getResourceId("sizeB", "dimen");
	public static int sizeC= ResourceLookup.getResourceId("sizeC", "dimen");
	public static int sizeD= ResourceLookup.getResourceId("sizeD", "dimen");
	public static int sizeE= ResourceLookup.getResourceId("sizeE", "dimen");
	public static int sizeF= ResourceLookup.getResourceId("sizeF", "dimen");
	public static int sizeG= ResourceLookup.getResourceId("sizeG", "dimen");
	public static int sizeH= ResourceLookup.getResourceId("sizeH", "dimen");
	
	/**列表分割线的高度*/
	public static int listview_divider_height = ResourceLookup.getResourceId("listview_divider_height", "dimen");
	/**圆角背景的圆角弧度*/
	public static int rounded_bg_corner = ResourceLookup.getResourceId("rounded_bg_corner", "dimen");
	/**带圆角背景的区域的背景区域的弧度*/
	public static int layout_bg_corner = ResourceLookup.getResourceId("layout_bg_corner", "dimen");
	/**圆角图片的圆角弧度*/
	public static int rounded_image_corner = ResourceLookup.getResourceId("rounded_image_corner", "dimen");
	/** eplay主页全局属性 */
	/*paddingLeft*/
	public static int home_page_paddingLeft = ResourceLookup.getResourceId("home_page_paddingLeft", "dimen");
	/*paddingRight*/
	public static int home_page_paddingRight = ResourceLookup.getResourceId("home_page_paddingRight", "dimen");
	/*paddingTop*/
	public static int home_page_paddingTop = ResourceLookup.getResourceId("home_page_paddingTop", "dimen");
	/*paddingBottom*/
	public static int home_page_paddingBottom = ResourceLookup.getResourceId("home_page_paddingBottom", "dimen");
	
	/** 网易eplay首页A页面属性 */
	/*weight权重*/
	public static int home_page_a_weight = ResourceLookup.getResourceId("home_page_a_weight", "dimen");
	/*ViewFlow paddingLeft*/
	public static int home_page_a_viewflow_padding_left = ResourceLookup.getResourceId("home_page_a_viewflow_padding_left", "dimen");
	/*ViewFlow paddingRight*/
	public static int home_page_a_viewflow_padding_right = ResourceLookup.getResourceId("home_page_a_viewflow_padding_right", "dimen");
	/*ViewFlow paddingTop*/
	public static int home_page_a_viewflow_padding_top = ResourceLookup.getResourceId("home_page_a_viewflow_padding_top", "dimen");
	/*ViewFlow paddingBottom*/
	public static int home_page_a_viewflow_padding_bottom = ResourceLookup.getResourceId("home_page_a_viewflow_padding_bottom", "dimen");
	/*indicator间隔*/
	public static int home_page_a_indicator_spacing = ResourceLookup.getResourceId("home_page_a_indicator_spacing", "dimen");
	// indicator半径
	public static int  home_page_a_indicator_radius = ResourceLookup.getResourceId("home_page_a_indicator_radius", "dimen");
	// indicator边距
	public static int home_page_a_indicator_margin_bottom = ResourceLookup.getResourceId("home_page_a_indicator_margin_bottom", "dimen");
	
	/**
	 * Three top margins inside section A of the home page, each fetched under its own name; none
	 * is derived from another, so changing one leaves the other two as they are.
	 */
	public static int home_page_a_reply_margin_top = ResourceLookup.getResourceId("home_page_a_reply_margin_top", "dimen");
	public static int home_page_a_text_margin_top = ResourceLookup.getResourceId("home_page_a_text_margin_top", "dimen");
	public static int home_page_a_name_margin_top = ResourceLookup.getResourceId("home_page_a_name_margin_top", "dimen");
	
	/*首页A区域头像边框宽度*/
	public static int home_page_a_photo_border_width = ResourceLookup.getResourceId("home_page_a_photo_border_width", "dimen");
	
	/** 网易eplay首页B页面属性 */
	/*weight权重*/
	public static int home_page_b_weight = ResourceLookup.getResourceId("home_page_b_weight", "dimen");
	/*margin边距*/
	public static int home_page_b_margin = ResourceLookup.getResourceId("home_page_b_margin", "dimen");
	/*右侧margin边距*/
	public static int home_page_b_margin_right= ResourceLookup.getResourceId("home_page_b_margin_right", "dimen");
	/*文字边距*/
	public static int home_page_b_text_margin_top = ResourceLookup.getResourceId("home_page_b_text_margin_top", "dimen");
	/**
	 * Right-side counterpart of the text top margin above; top and right are separate resources
	 * and move independently.
	 */
	public static int home_page_b_text_margin_right = ResourceLookup.getResourceId("home_page_b_text_margin_right", "dimen");
	/*alpha高度*/
	public static int home_page_b_alpha_height = ResourceLookup.getResourceId("home_page_b_alpha_height", "dimen");
	/*首页B区域头像边框宽度*/
	public static int home_page_b_photo_border_width = ResourceLookup.getResourceId("home_page_b_photo_border_width", "dimen");
	
	
	/** 网易eplay首页C页面属性 */
	/*weight权重*/
	public static int home_page_c_weight = ResourceLookup.getResourceId("home_page_c_weight", "dimen");
	/*margin边距*/
	public static int home_page_c_margin = ResourceLookup.getResourceId("home_page_c_margin", "dimen");
	/*ScrollView margin */
	public static int home_page_c_scrollview_margin_top = ResourceLookup.getResourceId("home_page_c_scrollview_margin_top", "dimen");
	
	/** 列表页属性 */
	public static int post_list_image_left_margin =  ResourceLookup.getResourceId("post_list_image_left_margin", "dimen");
	/**
	 * More list-page sizes follow the same pattern. A dimen added to the resources is reachable
	 * through this class only after a matching field is declared here.
	 */
	public static int post_list_post_author_padding = ResourceLookup.getResourceId("post_list_post_author_padding", "dimen");
	public static int post_list_post_photo_diameter = ResourceLookup.getResourceId("post_list_post_photo_diameter", "dimen");
	public static int post_list_widget_drawable_padding = ResourceLookup.getResourceId("post_list_widget_drawable_padding", "dimen");
	/** 列表头像高度、与文字之间的间隔*/
	public static int photo_diameter= ResourceLookup.getResourceId("photo_diameter", "dimen");
	/**
	 * The spacing half of the pair described above photo_diameter, fetched as its own resource.
	 */
	public static int photo_right_margin= ResourceLookup.getResourceId("photo_right_margin", "dimen");
	/** 列表头像topMargin */
	public static int photo_top_margin= ResourceLookup.getResourceId("photo_top_margin", "dimen");
	
	/** 二级页面 回复人头像大小与右侧边缘的间隙 */
	public static int post_content_reply_photo_diameter= ResourceLookup.getResourceId("post_content_reply_photo_diameter", "dimen");
	/**
	 * Right-margin half of the reply-avatar pair described in the comment above.
	 */
	public static int post_content_reply_photo_right_margin= ResourceLookup.getResourceId("post_content_reply_photo_right_margin", "dimen");
	
	/** 二级页面 发帖人的头像及后面的填充区域宽度 */
	public static int post_content_post_author_padding= ResourceLookup.getResourceId("post_content_post_author_padding", "dimen");
	 
	/** 二级页面 内容区域左边距 */
	public static int post_content_content_left_margin = ResourceLookup.getResourceId("post_content_content_left_margin", "dimen");
	
	/** 二级页面 发帖图片top */
	public static int post_content_post_image_layout_top_margin = ResourceLookup.getResourceId("post_content_post_image_layout_top_margin", "dimen");
	
	/**
	 * Top margin for reply images on the second-level page; its left-margin counterpart is
	 * declared just below under its own comment.
	 */
	public static int post_content_reply_image_top_margin = ResourceLookup.getResourceId("post_content_reply_image_top_margin", "dimen");
	/** 二级页面回复图片左边距*/
	public static int post_content_reply_image_left_margin = ResourceLookup.getResourceId("post_content_reply_image_left_margin", "dimen");
	
	/** 二级页面 两个TextView之间的分割线高度 */
	public static int post_list_divider_height = ResourceLookup.getResourceId("post_list_divider_height", "dimen");
	
	
	//图库选择
	/** 图片格子之间的间隔*/
	public static int image_grid_view_spacing = ResourceLookup.getResourceId("image_grid_view_spacing", "dimen");
	/** 顶部操作栏高度*/
	public static int image_selector_head_height = ResourceLookup.getResourceId("image_selector_head_height", "dimen");
	/** 图片专辑选择的圆角半径*/
	public static int image_bucket_select_corner_radius = ResourceLookup.getResourceId("image_bucket_select_corner_radius", "dimen");
	
	/** 个人中心页 头像大小，头像与右侧的间隙 */
	public static int user_info_photo_diameter= ResourceLookup.getResourceId("user_info_photo_diameter", "dimen");
	/**
	 * Right-margin half of the personal-center avatar pair; changing the diameter above does not
	 * adjust this spacing.
	 */
	public static int user_info_photo_right_margin= ResourceLookup.getResourceId("user_info_photo_right_margin", "dimen");
	
	
	//新建帖子
	
	/**新建帖子:输入框高度 */
	public static int new_post_textview_height = ResourceLookup.getResourceId("new_post_textview_height", "dimen");
	/**新建帖子:文字底边距*/
	public static int new_post_text_bottom_margin = ResourceLookup.getResourceId("new_post_text_bottom_margin", "dimen");
	/**新建帖子:图片区边距*/
	public static int new_post_image_bottom_margin = ResourceLookup.getResourceId("new_post_image_bottom_margin", "dimen");
	/**新建帖子:图片宽度*/
	public static int new_post_image_width = ResourceLookup.getResourceId("new_post_image_width", "dimen");
	/**新建帖子:图片高度*/
	public static int new_post_image_height = ResourceLookup.getResourceId("new_post_image_height", "dimen");
	/**新建帖子:图片右边距*/
	public static int new_post_image_right_margin = ResourceLookup.getResourceId("new_post_image_right_margin", "dimen");
	/**新建帖子:内边距*/
	public static int new_post_padding_left = ResourceLookup.getResourceId("new_post_padding_left", "dimen");
	/**
	 * The remaining new-post paddings; left, right, top and bottom are four separate resources
	 * rather than one shared value, so all four must exist under these names.
	 */
	public static int new_post_padding_right = ResourceLookup.getResourceId("new_post_padding_right", "dimen");
	public static int new_post_padding_top = ResourceLookup.getResourceId("new_post_padding_top", "dimen");
	public static int new_post_padding_bottom = ResourceLookup.getResourceId("new_post_padding_bottom", "dimen");
	/**新建帖子:灰色区块高度及底边距*/
	public static int new_post_grey_bulk_height = ResourceLookup.getResourceId("new_post_grey_bulk_height", "dimen");
	/**
	 * Bottom-margin half of the grey block pair named in the comment above.
	 */
	public static int new_post_grey_bulk_bottom_margin = ResourceLookup.getResourceId("new_post_grey_bulk_bottom_margin", "dimen");
	/**新建帖子:发表按钮高度*/
	public static int new_post_btnsend_height = ResourceLookup.getResourceId("new_post_btnsend_height", "dimen");
	/**新建帖子:发表按钮边距*/
	public static int new_post_btnsend_bottom_margin = ResourceLookup.getResourceId("new_post_btnsend_bottom_margin", "dimen");
	/**新建帖子:图片删除按钮大小*/
	public static int new_post_image_delete_btn_size = ResourceLookup.getResourceId("new_post_image_delete_btn_size", "dimen");
	
	//BBS Main
	/** 帖子列表界面弹出选择菜单宽度 */
	public static int post_types_popup_window_width = ResourceLookup.getResourceId("post_types_popup_window_width", "dimen");
	/**举报功能*/
	public static int report_popup_window_width = ResourceLookup.getResourceId("report_popup_window_width", "dimen");
	
	//配置列表
	/**红点 高*/
	public static int user_info_b_redpoint_height = ResourceLookup.getResourceId("user_info_b_redpoint_height", "dimen");
	/**红点 宽*/
	public static int user_info_b_redpoint_width = ResourceLookup.getResourceId("user_info_b_redpoint_width", "dimen");
	/**红点 上边距*/
	public static int user_info_b_redpoint_margin_top = ResourceLookup.getResourceId("user_info_b_redpoint_margin_top", "dimen");
	/**红点 右边距*/
	public static int user_info_b_redpoint_margin_right = ResourceLookup.getResourceId("user_info_b_redpoint_margin_right", "dimen");
	
	/** UserInfo界面 A区域 btn距离左、右、上、下的尺寸 */
	public static int user_info_a_btn_padding_left= ResourceLookup.getResourceId("user_info_a_btn_padding_left", "dimen");
	/**
	 * Right, top and bottom paddings complete the four-sided set for section A buttons that begins
	 * with the left padding above.
	 */
	public static int user_info_a_btn_padding_right= ResourceLookup.getResourceId("user_info_a_btn_padding_right", "dimen");
	public static int user_info_a_btn_padding_top= ResourceLookup.getResourceId("user_info_a_btn_padding_top", "dimen");
	public static int user_info_a_btn_padding_bottom= ResourceLookup.getResourceId("user_info_a_btn_padding_bottom", "dimen");
	
	/** UserInfo界面 A区域 btn的最小宽度和高度 */
	public static int user_info_a_btn_min_width= ResourceLookup.getResourceId("user_info_a_btn_min_width", "dimen");
	/**
	 * Minimum-height half of the button minimum-size pair.
	 */
	public static int user_info_a_btn_min_height= ResourceLookup.getResourceId("user_info_a_btn_min_height", "dimen");
	
	/** UserInfo界面 A区域 padding */
	public static int user_info_a_padding_right = ResourceLookup.getResourceId("user_info_a_padding_right", "dimen");
	/**
	 * Top and bottom paddings for section A, alongside the right padding declared just above.
	 */
	public static int user_info_a_padding_top = ResourceLookup.getResourceId("user_info_a_padding_top", "dimen");
	public static int user_info_a_padding_bottom = ResourceLookup.getResourceId("user_info_a_padding_bottom", "dimen");
	/** UserInfo界面 A区域 头像与姓名、性别之间的间隔 */
	public static int user_info_a_name_marging_top = ResourceLookup.getResourceId("user_info_a_name_marging_top", "dimen");
	/**
	 * Spacing above the sex indicator, looked up separately from the name spacing. The string is
	 * spelled exactly as the resource is named. Changing it in this one place would make the
	 * lookup ask for a different name.
	 */
	public static int user_info_a_sex_marging_top = ResourceLookup.getResourceId("user_info_a_sex_marging_top", "dimen");
	/** UserInfo界面 A区域 两个btn之间的间隙 */
	public static int user_info_a_btn_marging_right= ResourceLookup.getResourceId("user_info_a_btn_marging_right", "dimen");
	
	
	/** UserInfo界面 B区域 weight*/
	public static int user_info_b_weight= ResourceLookup.getResourceId("user_info_b_weight", "dimen");
	/** UserInfo界面 B区域 padding bottom */
	public static int user_info_b_padding_bottom= ResourceLookup.getResourceId("user_info_b_padding_bottom", "dimen");
	/**
	 * Top padding of section B, the counterpart of the bottom padding declared just above.
	 */
	public static int user_info_b_padding_top= ResourceLookup.getResourceId("user_info_b_padding_top", "dimen");
	/** UserInfo界面 B区域 两个btn之间的间隙 */
	public static int user_info_b_btn_margin_left = ResourceLookup.getResourceId("user_info_b_btn_margin_left", "dimen");
	
	/** UserInfo界面 C区域 weight*/
	public static int user_info_c_weight = ResourceLookup.getResourceId("user_info_c_weight", "dimen");
	/** UserInfo界面 C区域 padding bottom */
	public static int user_info_c_padding_bottom= ResourceLookup.getResourceId("user_info_c_padding_bottom", "dimen");
	
	
	/**
	 * Whole-layout horizontal paddings for the user info screen, separate resources from the
	 * per-section paddings declared earlier.
	 */
	public static int user_info_layout_paddingLeft = ResourceLookup.getResourceId("user_info_layout_paddingLeft", "dimen");
	public static int user_info_layout_paddingRight= ResourceLookup.getResourceId("user_info_layout_paddingRight", "dimen");
	
	/** 好友推荐 头像直径 */
	public static int friend_recommend_layout_photo_diameter = ResourceLookup.getResourceId("friend_recommend_layout_photo_diameter", "dimen");
	
	
	//首页头像的大小，边距
	/** 作为首页的header，A区域的头像大小、右边距 */
	public static int home_layoutA_photo_diameter= ResourceLookup.getResourceId("home_layoutA_photo_diameter", "dimen");
	/**
	 * Right-margin half of the header's section A avatar pair.
	 */
	public static int home_layoutA_photo_right_margin= ResourceLookup.getResourceId("home_layoutA_photo_right_margin", "dimen");
	/** 作为首页的header，B区域的头像大小，距离左、右、下边距 */
	public static int home_layoutB_photo_diameter= ResourceLookup.getResourceId("home_layoutB_photo_diameter", "dimen");
	/**
	 * Left, right and bottom margins for the section B avatar, each fetched separately; section B
	 * has a left margin here where section A above has none.
	 */
	public static int home_layoutB_photo_left_margin= ResourceLookup.getResourceId("home_layoutB_photo_left_margin", "dimen");
	public static int home_layoutB_photo_right_margin= ResourceLookup.getResourceId("home_layoutB_photo_right_margin", "dimen");
	public static int home_layoutB_photo_bottom_margin= ResourceLookup.getResourceId("home_layoutB_photo_bottom_margin", "dimen");
	
	/**二级页面 发帖图片的尺寸*/
	public static int post_content_post_image_height=ResourceLookup.getResourceId("post_content_post_image_height", "dimen");
	/**
	 * Width and the two image margins below belong to the same second-level post-image group as
	 * the height above, each under its own name.
	 */
	public static int post_content_post_image_width=ResourceLookup.getResourceId("post_content_post_image_width", "dimen");
	public static int post_content_post_image_bottom_margin=ResourceLookup.getResourceId("post_content_post_image_bottom_margin", "dimen");
	public static int post_content_post_image_right_margin=ResourceLookup.getResourceId("post_content_post_image_right_margin", "dimen");
	
	
	/**二级页面 回复图片的尺寸*/	
	public static int post_content_reply_image_height=ResourceLookup.getResourceId("post_content_reply_image_height", "dimen");
	/**
	 * Width half of the reply-image pair. Because it is the last declaration, its lookup is the
	 * final one run during class initialization.
	 */
	public static int post_content_reply_image_width=ResourceLookup.getResourceId("post_content_reply_image_width", "dimen");
	
}
