package com.netease.eplay.friend;

import android.view.View;

import com.netease.eplay.content.ReplyContent;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.StyleIds;
import com.netease.eplay.ui.ImagePreviewDialog;

/**
 * Opens the preview over the reply's images, starting at the first, the one its row shows.
 */
class ReplyImageClickListener implements View.OnClickListener {
    private final ReplyContent reply;
    final PostContentAdapter adapter;

    ReplyImageClickListener(PostContentAdapter adapter, ReplyContent reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        new ImagePreviewDialog(ResourceUtil.getContext(), StyleIds.dialog_image_preview, reply.images, 0).show();
    }
}
