/*
 * Computes and caches, from the display size, the pixel sizes of a main content area and of its
 * title, body, label, icon, margin and small-icon parts. init picks a portrait or landscape rule,
 * and each rule fills every static size from the screen size, fixed ratios and dimension
 * resources; init then logs the screen metrics. The getters only read these statics, so they
 * return null or 0 until init has run with a non-null screen size, and a later init overwrites
 * them all.
 */
package com.netease.eplay.device;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import com.netease.eplay.messaging.Logger;

public class ScreenLayout {

	private static final double mainScale = 0.88889;// 主界面在屏幕中的缩放尺寸

	private static Size screenSize;// 屏幕的尺寸

	private static Size contentSize;// 主界面的尺寸

	private static Size titleSize;// 标题栏的尺寸

	private static Size bodySize;// 内容栏的尺寸

	private static Size labelSize;// 标签栏的尺寸

	private static Size iconSize;// 选择项图标的尺寸

	private static Size marginSize;// 两个选择项之间距离的尺寸

	private static Size smallIconSize; // 小图标的尺寸

	private static int contentWidth;// 计算后的界面宽度

	private static final double aspectRatio = 1.6125;// 图示长宽的比例关系

	private static final double landscapeRatio = 0.55;// 横屏比例

	private static final double iconRatio = 0.65;// 图标与控件之比

	private static final double marginRatio = 0.1375;// 空隙与控件之比

	private static final double marginHeightRatio = 0.1026; //空隙高度与控件高度之比

	private static final double smallIconRatio = 0.1475; // 小图标与大图标比例

	public static Size getScreenSize() {
		return ScreenLayout.screenSize;
	}

	/**
	 * If the screen size comes back null, init returns early and leaves any earlier values in
	 * place; otherwise both layout branches need ResourceUtil to be able to read the weight
	 * dimensions.
	 */
	public static void init(Activity activity) {
		final Point p = DeviceUtils.getScreenSize(activity);
		if(p == null) {
			return;
		}
		ScreenLayout.screenSize = new Size(p.x, p.y);
		if(DeviceUtils.isPortrait(activity)) {
			layoutPortrait();
		}
		else {
			layoutLandscape();
		}

		{
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();

			StringBuilder sb = new StringBuilder();
			sb.append("Screen width: ").append(
					String.valueOf(ScreenLayout.screenSize.getWidth()))
					.append("\n").append("Screen heigth: ")
					.append(String.valueOf(ScreenLayout.screenSize.getHeight()))
					.append("\n").append("Screen density: ")
					.append(String.valueOf(dm.density)).append("\n")
					.append("Screen densityDpi: ")
					.append(String.valueOf(dm.densityDpi)).append("\n");

			// The metrics are logged at level 10 only after a layout has run, so an early return
			// on a null screen size produces no log.
			Logger.log(10, sb.toString());

		}
	}

	/**
	 * 竖屏布局
	 */
	private static void layoutPortrait() {
		
		//主界面
		int height = (int) (ScreenLayout.screenSize.getHeight() * mainScale);
		// For a 1080x1920 screen: height = (int)(1920 * 0.88889) = 1706 and width = (int)(1706 *
		// 1.6125) = 2750, which is at least 1080, so width falls back to (int)(1080 * 0.88889) =
		// 960.
		int width = (int) (height * aspectRatio);
		if(width >= ScreenLayout.screenSize.getWidth()) {
			width = (int) (ScreenLayout.screenSize.getWidth() * mainScale);
		}
		ScreenLayout.contentSize = new Size(width, height);
		
		float titleWeight = ResourceUtil.getDimension(DimenIds.eplay_title_weight);
		float titleBodyWeight = ResourceUtil.getDimension(DimenIds.eplay_title_body_weight);
		float bodyWeight = ResourceUtil.getDimension(DimenIds.eplay_body_weight);
		float labelWeight = ResourceUtil.getDimension(DimenIds.eplay_label_weight);
		// Title and body share one width weight, while the label applies labelWeight to both its
		// width and height; every icon and horizontal gap below derives from labelWidth.
		int titleWidth = Math.round(width * titleBodyWeight);
		int titleHeight = Math.round(height * titleWeight);
		int bodyWidth = Math.round(width * titleBodyWeight);
		int bodyHeight = Math.round(height * bodyWeight);
		int labelWidth = Math.round(width * labelWeight);
		int labelHeight = Math.round(height * labelWeight);
		ScreenLayout.titleSize = new Size(titleWidth, titleHeight);
		ScreenLayout.bodySize = new Size(bodyWidth, bodyHeight);
		ScreenLayout.labelSize = new Size(labelWidth, labelHeight);
		
		// 图标的尺寸
		int len = (int) (labelWidth * iconRatio);
		iconSize = new Size(len, len);
		
		//选项间间隔的尺寸
		int gwidth = (int) (labelWidth * marginRatio);
		// height/4 is integer division done first: with height 1706 this gives 426 * 0.1026 =
		// 43.7, truncated to 43.
		int gheight = (int) ((height/4) * marginHeightRatio);
		marginSize = new Size(gwidth, gheight);
		
		//小图标尺寸
		int smallIconLength = (int) (labelWidth * smallIconRatio);
		smallIconSize = new Size(smallIconLength, smallIconLength);
		
		//主界面宽度
		contentWidth = width;
		
	}
	/**
	 * 横屏布局
	 */
	private static void layoutLandscape() {
		int width = (int) (ScreenLayout.screenSize.getWidth() * mainScale);
		// Mirrors the portrait rule with the axes swapped: on 1920x1080, width = 1706, and 1706 *
		// 1.6125 = 2750 is at least 1080, so height becomes 960.
		int height = (int) (width * aspectRatio);
		if(height >= ScreenLayout.screenSize.getHeight()) {
			height = (int) (ScreenLayout.screenSize.getHeight() * mainScale);
		}
		ScreenLayout.contentSize = new Size(width, height);
		float titleWeight = ResourceUtil.getDimension(DimenIds.eplay_title_weight);
		float bodyWeight = ResourceUtil.getDimension(DimenIds.eplay_body_weight);
		float labelWeight = ResourceUtil.getDimension(DimenIds.eplay_label_weight);
		int titleHeight = Math.round(height * titleWeight);
		int bodyHeight = Math.round(height * bodyWeight);
		int labelHeight = Math.round(height * labelWeight);
		// In landscape, title, body and label all take the full content width, and the icon,
		// vertical gap and small icon derive from labelHeight instead.
		ScreenLayout.titleSize = new Size(width, titleHeight);
		ScreenLayout.bodySize = new Size(width, bodyHeight);
		ScreenLayout.labelSize = new Size(width, labelHeight);
		int len = (int) (labelHeight * landscapeRatio);
		iconSize = new Size(len, len);
		
		// width/4 truncates before the ratio is applied: 1706/4 = 426, times 0.1375 = 58.6, so the
		// gap width is 58.
		int gwidth = (int) ((width/4) * marginRatio);
		int gheight = (int) (labelHeight * marginHeightRatio);
		marginSize = new Size(gwidth, gheight);
		
		int smallIconLength = (int) (labelHeight * smallIconRatio);
		smallIconSize = new Size(smallIconLength, smallIconLength);
		
		contentWidth = width;
	}

	public static Size getContentSize() {
		return ScreenLayout.contentSize;
	}

	public static Size getTitleSize() {
		return ScreenLayout.titleSize;
	}

	public static Size getBodySize() {
		return ScreenLayout.bodySize;
	}

	public static Size getLabelSize() {
		return ScreenLayout.labelSize;
	}

	public static Size getIconSize() {
		return ScreenLayout.iconSize;
	}

	public static Size getMarginSize() {
		return ScreenLayout.marginSize;
	}

	public static Size getSmallIconSize() {
		return smallIconSize;
	}

	/**
	 * 取得界面宽度
	 */
	public static int getContentWidth() {
		// Same value as the width of getContentSize(), kept as a plain int; it is 0 before init.
		return contentWidth;
	}
}
