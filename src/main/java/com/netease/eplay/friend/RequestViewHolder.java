package com.netease.eplay.friend;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for list view item.
 */
class RequestViewHolder {
    /**
     * Child views of one request row, kept as the row view's tag so recycled rows skip
     * findViewById.
     */
    final FriendRequestAdapter adapter;

    RequestViewHolder(FriendRequestAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView photo;
    TextView userName;
    Button acceptButton;
    Button blockButton;
    Button ignoreButton;
    ImageButton showButton;

    RelativeLayout hideLayout;
}
