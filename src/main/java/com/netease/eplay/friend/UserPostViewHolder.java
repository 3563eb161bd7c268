/*
 * Caches a post row's views for UserPostAdapter. Screen size decides whether singleImage or
 * imageViews is filled for image rows, and lastId holds the cache key of the last post bound to
 * the row.
 */
package com.netease.eplay.friend;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.view.SquareImageView;

class UserPostViewHolder {

	final UserPostAdapter owner;
	ImageView singleImage;
	SquareImageView[] imageViews;
	ImageView photo;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	String lastId;

	UserPostViewHolder(UserPostAdapter userPostAdapter) {
		owner = userPostAdapter;
	}
}
