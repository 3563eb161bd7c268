package com.netease.eplay.friend;

import android.view.View;

/**
 * Holds the position bound at creation; the holder supplies the layout and button to toggle.
 */
class ExpandClickListener implements View.OnClickListener
{
	final FriendListAdapter owner;

	private final int position;
	private final RequestViewHolder holder;

	ExpandClickListener(FriendListAdapter owner, int position, RequestViewHolder holder)
	{
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View view)
	{
		FriendListAdapter.toggleExpandedFrom(owner, position, holder.hideLayout, holder.expandButton);
	}

}
