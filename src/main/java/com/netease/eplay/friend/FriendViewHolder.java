/*
 * Holds a friend row's avatar and name views, kept as the row's tag so recycled rows skip
 * findViewById.
 */
package com.netease.eplay.friend;

import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("all")
class FriendViewHolder
{
    ImageView avatar;
    TextView nameView;

    final FriendListAdapter owner;

    FriendViewHolder(FriendListAdapter owner) {
        this.owner = owner;
    }
}
