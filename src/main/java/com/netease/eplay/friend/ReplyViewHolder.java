package com.netease.eplay.friend;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.eplay.view.LikeView;
import com.netease.eplay.view.ReplyView;
import com.netease.eplay.view.ReportView;

/**
 * Child views of one reply row, kept in the row's tag. replyImageView exists only in the row
 * layout with an image; cacheKey is the key of the reply last bound.
 */
class ReplyViewHolder {
    final PostContentAdapter adapter;
    ImageView avatar;
    ImageView replyImageView;
    TextView nameView;
    TextView indexView;
    TextView timeView;
    TextView replyToView;
    TextView contentView;
    ReportView reportView;
    ReplyView replyView;
    LikeView likeView;
    String cacheKey;

    ReplyViewHolder(PostContentAdapter adapter) {
        this.adapter = adapter;
    }
}
