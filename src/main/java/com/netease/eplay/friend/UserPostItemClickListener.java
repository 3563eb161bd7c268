/*
 * Handles taps on a post row by pushing a page for that post's id with false as the second
 * argument; null items are ignored.
 */
package com.netease.eplay.friend;

import android.view.View;
import android.widget.AdapterView;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.popup.PageNavigator;

class UserPostItemClickListener
	implements AdapterView.OnItemClickListener {

	final UserPostListView owner;

	UserPostItemClickListener(UserPostListView userPostListView) {
		owner = userPostListView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		PostContent post = (PostContent) parent.getItemAtPosition(position);
		if (post != null) {
			PageNavigator.pushPage(post.id, false);
		}
	}

}
