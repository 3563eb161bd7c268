/*
 * Handles taps on a like row. A null item is ignored, the current user's own entry pushes a page
 * through pushPage(false), and any other user opens that user's info page.
 */
package com.netease.eplay.friend;

import android.view.View;
import android.widget.AdapterView;

import com.netease.eplay.content.UserLike;
import com.netease.eplay.data.FriendStore;
import com.netease.eplay.popup.PageNavigator;

class UserLikeItemClickListener implements AdapterView.OnItemClickListener {

	final UserLikeListView owner;

	UserLikeItemClickListener(UserLikeListView userLikeListView) {
		owner = userLikeListView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		UserLike user = (UserLike) parent.getItemAtPosition(position);
		if (user != null) {
			if (FriendStore.isSelf(user.userId)) {
				PageNavigator.pushPage(false);
			} else {
				PageNavigator.pushUserInfoPage(user.userId);
			}
		}

	}

}
