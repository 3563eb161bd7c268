/*
 * Binds the friend request rows of a FriendRequestView to its requests list and keeps at most one
 * row's detail layout open. toggleExpanded records the open row as a position plus that row's
 * layout and expand button. getView refreshes that pair whenever the open position is redrawn,
 * because rows are recycled and the stored views may now show another row. ExpandClickListener
 * calls toggleExpanded on taps, and RequestButtonListener calls collapse after it rebuilds the
 * list.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.eplay.content.Friend;
import com.netease.eplay.device.DrawableIds;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.image.loader.ImageLoader;

/**
 * Custom adapter for friend request listview.
 * Make sure only one item is expanded at a time.
 */
class FriendRequestAdapter extends BaseAdapter {
    final FriendRequestView owner;

    public FriendRequestAdapter(FriendRequestView owner) {
        this.owner = owner;
    }
    
    /**
     * -1 means no row is open; expandedLayout and expandedButton then hold no row.
     */
    private int expandedPosition = -1;
    private RelativeLayout expandedLayout;
    private ImageButton expandedButton;

    final void toggleExpanded(int position,
            RelativeLayout l, ImageButton b
    ) {
        // Position -1 closes whatever is open and clears the state; collapse uses this path with
        // null views.
        if (position == -1) {
            if (expandedPosition != -1 && expandedLayout != null && expandedButton != null) {
                expandedLayout.setVisibility(View.GONE);

                expandedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
            }
            expandedPosition = -1;
            expandedLayout = null;
            expandedButton = null;
        } else {
            // The currently open row is hidden first, so opening a new row closes the old one.
            if (expandedPosition != -1 && expandedLayout != null && expandedButton != null) {
                expandedLayout.setVisibility(View.GONE);

                expandedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
            }

            // Tapping the open row again only closes it. Example: with row 2 open, a tap on row 2
            // resets expandedPosition to -1, while a tap on row 5 hides row 2 and opens row 5.
            if (expandedPosition == position) { // collapse
                expandedPosition = -1;
                expandedLayout = null;
                expandedButton = null;
            } else { // expand
                expandedPosition = position;
                expandedLayout = l;
                expandedButton = b;

                // With null views the position is still recorded, and getView shows the detail
                // when that row is next bound.
                if (expandedLayout != null && expandedButton != null) {
                    expandedLayout.setVisibility(View.VISIBLE);

                    expandedButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.hide));
                }
            }
        }
    }
    
    public void collapse() {
        toggleExpanded(-1, null, null);
    }

    @Override
    public int getCount() {
        // A null requests list counts as zero rows.
        return owner.requests == null ? 0 : owner.requests.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.requests == null || position >= owner.requests.size()
                ? null : owner.requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Friend item = (Friend) getItem(position);

        RequestViewHolder holder;
        
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());
            convertView = inflater.inflate(LayoutResources.l_friend_list_request, parent, false);

            holder = new RequestViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(IdResources.imageUserPhoto);
            holder.nameView = (TextView) convertView.findViewById(IdResources.textUserName);
            holder.acceptButton = (Button) convertView.findViewById(IdResources.acceptBtn);
            holder.blockButton = (Button) convertView.findViewById(IdResources.blockBtn);
            holder.ignoreButton = (Button) convertView.findViewById(IdResources.ignoreBtn);
            holder.expandButton = (ImageButton) convertView.findViewById(IdResources.showBtn);
            holder.hideLayout = (RelativeLayout) convertView.findViewById(IdResources.hideLayout);

            convertView.setTag(holder);
        } else {
            holder = (RequestViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.name);

        // For the open row, the views bound now replace the stored ones, since after recycling the
        // earlier layout may belong to another position. Every other row is forced closed, so a
        // reused view does not carry over an open state.
        if (position == expandedPosition) {
            expandedLayout = holder.hideLayout;
            expandedButton = holder.expandButton;
            holder.hideLayout.setVisibility(View.VISIBLE);

            holder.expandButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.hide));
        } else {
            holder.hideLayout.setVisibility(View.GONE);

            holder.expandButton.setImageDrawable(ResourceUtil.getDrawable(DrawableIds.show));
        }

        ImageLoader.displayImage(0, item.avatarUrl, holder.avatar);

        holder.hideLayout.setTag(position);

        // Listeners are rebuilt on each bind, so they refer to this position's Friend and not to
        // the one a recycled view last showed. RequestButtonListener tells the three buttons apart
        // by view id.
        holder.acceptButton.setOnClickListener(new RequestButtonListener(owner, item));
        holder.blockButton.setOnClickListener(new RequestButtonListener(owner, item));
        holder.ignoreButton.setOnClickListener(new RequestButtonListener(owner, item));
        holder.expandButton.setOnClickListener(new ExpandClickListener(this, position, holder));

        return convertView;
    }
    /**
     * Returning false for every position makes no row selectable or clickable as a whole item;
     * only the buttons inside a row respond.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
