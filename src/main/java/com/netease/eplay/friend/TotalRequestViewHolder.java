/*
 * Caches the tablet summary row's six avatar slots and count view as the row's tag for reuse.
 */
package com.netease.eplay.friend;

import android.widget.TextView;

import com.netease.eplay.view.ex.RoundedImageView;

@SuppressWarnings("all")
class TotalRequestViewHolder
{
    RoundedImageView[] avatars;
    TextView countView;

    final FriendListAdapter owner;

    TotalRequestViewHolder(FriendListAdapter owner) {
        this.owner = owner;
    }
}
