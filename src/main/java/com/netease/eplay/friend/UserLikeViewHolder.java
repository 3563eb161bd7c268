/*
 * Caches one like row's photo, name and time views so UserLikeAdapter can rebind them without
 * looking them up again.
 */
package com.netease.eplay.friend;

import android.widget.ImageView;
import android.widget.TextView;

class UserLikeViewHolder {

	final UserLikeAdapter owner;
	ImageView photo;
	TextView nameText;
	TextView timeText;

	UserLikeViewHolder(UserLikeAdapter userLikeAdapter) {
		owner = userLikeAdapter;
	}
}
