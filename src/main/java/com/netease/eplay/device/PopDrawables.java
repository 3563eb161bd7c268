/*
 * Maps a position constant and a colour constant to one of eight pop drawables fetched through
 * ResourceUtil. Any position or colour that matches no constant returns null, so callers must
 * handle null.
 */
package com.netease.eplay.device;

import android.graphics.drawable.Drawable;

public class PopDrawables {
	/**
	 * These are plain mutable statics, so reassigning one changes which argument value selects its
	 * drawable.
	 */
	public static int singlePosition = 1;
	public static int topPosition = 2;
	public static int bottomPosition = 3;
	public static int middlePosition = 4;

	public static int white = 1;
	public static int grey = 2;

	/**
	 * Colour is tested first, then position; for example getPopDrawable(topPosition, grey), that
	 * is (2, 2), picks pop_top_grey.
	 */
	public static Drawable getPopDrawable(int position, int type) {	
		Drawable temp = null;
		
		if (type == white) {
			if (position == singlePosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_single_white);
			} else if (position == topPosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_top_white);
			} else if (position == bottomPosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_bottom_white);
			} else if (position == middlePosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_middle_white);
			}
		}else if (type == grey) {
			if (position == singlePosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_single_grey);
			} else if (position == topPosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_top_grey);
			} else if (position == bottomPosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_bottom_grey);
			} else if (position == middlePosition) {
				temp = ResourceUtil.getDrawable(DrawableIds.pop_middle_grey);
			}
		}
		
		return temp;
	}
}
