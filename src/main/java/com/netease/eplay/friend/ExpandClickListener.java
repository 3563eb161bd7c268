package com.netease.eplay.friend;

import android.view.View;

/**
 * Toggles the row it was bound for and passes that row's detail layout and expand button, to the
 * request list's adapter or to the friend list's.
 */
class ExpandClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;
    final FriendListAdapter owner;
    private final int position;
    private final RequestViewHolder holder;

    ExpandClickListener(FriendRequestAdapter adapter, int position, RequestViewHolder holder) {
        this.adapter = adapter;
        this.owner = null;
        this.position = position;
        this.holder = holder;
    }

    ExpandClickListener(FriendListAdapter owner, int position, RequestViewHolder holder) {
        this.adapter = null;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            FriendListAdapter.toggleExpandedFrom(owner, position, holder.hideLayout, holder.expandButton);
        } else {
            adapter.toggleExpanded(position,
                    holder.hideLayout,
                    holder.expandButton);
        }
    }
}
