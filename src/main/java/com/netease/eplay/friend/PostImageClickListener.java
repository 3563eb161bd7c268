/*
 * Opens an image preview dialog over a post's images, starting at the index given when the
 * listener was built. UserPostAdapter creates one per thumbnail, so each thumbnail opens at its
 * own image.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.ui.ImagePreviewDialog;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StyleIds;

class PostImageClickListener
	implements View.OnClickListener {

	final UserPostAdapter owner;
	private final PostContent post;
	private final int imageIndex;

	PostImageClickListener(UserPostAdapter userPostAdapter, PostContent post, int imageIndex) {
		owner = userPostAdapter;
		this.post = post;
		this.imageIndex = imageIndex;
	}

	@Override
	public void onClick(View v) {
		new ImagePreviewDialog(ResourceUtil.getContext(), StyleIds.dialog_image_preview, post.images, imageIndex).show();
	}
}
