package com.netease.eplay.friend;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of a phone request row. hideLayout is the part the expand button shows or
 * hides.
 */
@SuppressWarnings("all")
class RequestViewHolder
{
    ImageView avatar;
    TextView nameView;
    Button acceptButton;
    Button blockButton;
    Button ignoreButton;
    ImageButton expandButton;
    RelativeLayout hideLayout;

    final FriendListAdapter owner;

    RequestViewHolder(FriendListAdapter owner) {
        this.owner = owner;
    }
}
