/*
 * Opens the image preview dialog over all of a post's images, always starting at the first.
 * UserPostAdapter attaches it to the single image shown on small screens.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.ui.ImagePreviewDialog;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StyleIds;

class PostImagePreviewClickListener implements View.OnClickListener {

	final UserPostAdapter owner;
	private final PostContent post;

	PostImagePreviewClickListener(UserPostAdapter userPostAdapter, PostContent post) {
		owner = userPostAdapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		new ImagePreviewDialog(ResourceUtil.getContext(), StyleIds.dialog_image_preview, post.images, 0).show();
	}
}
