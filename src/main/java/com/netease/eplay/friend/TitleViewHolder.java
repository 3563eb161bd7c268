/*
 * Caches a title row's text view as the row's tag for reuse.
 */
package com.netease.eplay.friend;

import android.widget.TextView;

@SuppressWarnings("all")
class TitleViewHolder
{
    TextView titleView;

    final FriendListAdapter owner;

    TitleViewHolder(FriendListAdapter owner) {
        this.owner = owner;
    }
}
