/*
 * Opens an image preview dialog when one of a post's image views is clicked, starting at that
 * image's index. PostContentAdapter creates one listener per image view it adds.
 */
package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.PostContent;
import com.netease.eplay.ui.ImagePreviewDialog;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StyleIds;

class ImagePreviewClickListener implements View.OnClickListener {

    private final PostContent post;
    private final int imageIndex;
    final PostContentAdapter adapter;

    /**
     * 构造方法，帖子内图可点击，点击后加载图片预览
     *
     * @param adapter 所属的Adapter
     * @param post    要构造的{@link PostContent}对象
     * @param index   帖子内图片的索引
     */
    ImagePreviewClickListener(PostContentAdapter adapter, PostContent post, int index) {
        this.adapter = adapter;
        this.post = post;
        this.imageIndex = index;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on ResourceUtil's context rather than the clicked view's, and it
        // gets the post's whole image list together with the start index.
        ImagePreviewDialog dialog = new ImagePreviewDialog(ResourceUtil.getContext(), StyleIds.dialog_image_preview, post.images, imageIndex);
        dialog.show();
    }
}
