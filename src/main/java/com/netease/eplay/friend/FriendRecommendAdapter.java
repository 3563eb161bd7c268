/*
 * Binds each recommended Friend to a row that shows name, avatar and an add checkbox, with
 * FriendRecommendViewHolder kept in the row's tag so recycled rows skip the view lookups. The
 * checkbox state comes from the owner page's two sets: a user in sentUsers gets a disabled,
 * checked box, and otherwise the box follows selectedUsers. Every bind attaches a fresh
 * FriendCheckListener and FriendClickListener holding this row's Friend, because a recycled row
 * still carries the previous friend's listeners.
 */
package com.netease.eplay.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.eplay.content.Friend;
import com.netease.eplay.device.IdResources;
import com.netease.eplay.device.LayoutResources;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.image.loader.ImageLoader;

import java.util.ArrayList;

class FriendRecommendAdapter extends ArrayAdapter {
    /**
     * The page whose sentUsers and selectedUsers decide each row's checkbox.
     */
    final FriendRecommendView owner;

    public FriendRecommendAdapter(FriendRecommendView page, ArrayList recommendations)
    {
        // The resource id 0 is never read, because getView inflates its own layout and never calls
        // the superclass.
        super(ResourceUtil.getContext(), 0, recommendations);
        owner = page;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        Friend uinfo = (Friend)getItem(i);
        FriendRecommendViewHolder holder = null;
        if(view == null)
        {
            holder = new FriendRecommendViewHolder(this);
            view = LayoutInflater.from(getContext()).inflate(LayoutResources.l_friend_recommend_item, viewgroup, false);
            holder.infoLayout = (LinearLayout)view.findViewById(IdResources.infoLayout);
            holder.photoView = (ImageView)view.findViewById(IdResources.imageUserPhoto);
            holder.nameView = (TextView)view.findViewById(IdResources.textUserName);
            holder.markCheckBox = (CheckBox)view.findViewById(IdResources.MarkToAddcheckBox);
            view.setTag(holder);
        } else
        {
            holder = (FriendRecommendViewHolder)view.getTag();
        }
        // An invitation already sent cannot be undone, so the box is locked as checked.
        if(owner.sentUsers.contains(uinfo.userId))
        {
            holder.markCheckBox.setEnabled(false);
            // The listener is removed before setChecked, so a listener left over from the row's
            // previous friend does not run for this change.
            holder.markCheckBox.setOnCheckedChangeListener(null);
            holder.markCheckBox.setChecked(true);
        } else
        {
            holder.markCheckBox.setEnabled(true);
            // The new listener is set before the state is restored because this row may have been
            // bound to another friend before.
            holder.markCheckBox.setOnCheckedChangeListener(new FriendCheckListener(this, uinfo));
            if(owner.selectedUsers.contains(uinfo.userId))
                holder.markCheckBox.setChecked(true);
            else
                holder.markCheckBox.setChecked(false);
        }
        holder.infoLayout.setOnClickListener(new FriendClickListener(this, uinfo));
        holder.nameView.setText(uinfo.name);
        ImageLoader.displayImage(0, uinfo.avatarUrl, holder.photoView);
        return view;
    }


}
