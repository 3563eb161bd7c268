package com.netease.eplay.friend;

import android.view.View;

/**
 * Toggles the row it was bound for and passes that row's detail layout and show button.
 */
class ExpandClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;
    private final int position;
    private final RequestViewHolder holder;

    ExpandClickListener(FriendRequestAdapter adapter, int position, RequestViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleExpanded(position,
                holder.hideLayout,
                holder.showButton);
    }
}
