package com.netease.eplay.friend;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.eplay.view.LikeView;
import com.netease.eplay.view.ReplyView;
import com.netease.eplay.view.ReportView;

/**
 * Child views of the post row, kept in the row's tag. cacheKey is the key of the post last bound.
 */
class PostViewHolder {
    final PostContentAdapter adapter;
    ImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    ReportView reportView;
    ReplyView replyView;
    LikeView likeView;
    LinearLayout imagesLayout;
    int horizontalPadding;
    String cacheKey;

    PostViewHolder(PostContentAdapter adapter) {
        this.adapter = adapter;
    }
}
